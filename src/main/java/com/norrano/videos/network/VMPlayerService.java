/*
 * Retrofit interface with one call that fetches a video's configuration from the player host.
 */
package com.norrano.videos.network;

import com.norrano.videos.network.models.response.VideoConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Vimeo player API.
 *
 */
public interface VMPlayerService {
    String BASE_URL = "http://player.vimeo.com/";

    /**
     * The id fills the path, so id 42 requests video/42/config.
     */
    @GET("video/{videoId}/config")
    Call<VideoConfig> getVideoConfig(@Path("videoId") Long videoId);
}

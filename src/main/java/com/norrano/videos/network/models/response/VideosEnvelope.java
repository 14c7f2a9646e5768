package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of videos, under the JSON key "data"; paging tells whether another page follows.
 */
public class VideosEnvelope {
    /**
     * Gson leaves this null, not empty, when the key data is absent.
     */
    @SerializedName("data")
    private List<Video> videos;
    @SerializedName("paging")
    private Paging paging;

    public List<Video> getVideos() {
        return videos;
    }

    public Paging getPaging() {
        return paging;
    }
}

package com.norrano.videos.fragments;

import android.os.Bundle;

import com.norrano.videos.network.models.response.VideoListObject;

/**
 * The videos related to the video of the details screen that shows this list.
 */
public class RelatedVideosFragment extends VideosFragment {

    public static RelatedVideosFragment newInstance(Bundle args) {
        RelatedVideosFragment fragment = new RelatedVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void loadPage() {
        // The arguments must hold the details screen's video under "video"; it is read again on
        // each page load.
        VideoListObject.DataBean video = (VideoListObject.DataBean) getArguments().get("video");
        enqueue(vmService.findRelatedVideos(video.getVideoID().longValue(), currentPage, PAGE_SIZE), videosCallback);
    }
}

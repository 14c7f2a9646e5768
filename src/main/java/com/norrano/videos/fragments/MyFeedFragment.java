/*
 * Fills the shared paged video list from the signed-in user's feed. loadPage asks the feed
 * endpoint for the current page, and feedCallback takes the clip out of each feed item before
 * handing the videos and the paging to the inherited showPage. Scrolling for more, reload and
 * error display all come from VideosFragment.
 */
package com.norrano.videos.fragments;

import com.norrano.videos.network.models.response.FeedItem;
import com.norrano.videos.network.models.response.FeedItemsEnvelope;
import com.norrano.videos.network.models.response.Video;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's feed: the videos of its items, a page at a time.
 */
public class MyFeedFragment extends VideosFragment {

    private final Callback<FeedItemsEnvelope> feedCallback = new Callback<FeedItemsEnvelope>() {
        @Override
        public void onResponse(Call<FeedItemsEnvelope> call, Response<FeedItemsEnvelope> response) {
            // A non-2xx reply and a reply without a body both count as an error.
            if (response.isSuccessful() && response.body() != null) {
                List<Video> videos = new ArrayList<>();
                for (FeedItem feedItem : response.body().getFeedItems()) {
                    videos.add(feedItem.getClip());
                }
                showPage(videos, response.body().getPaging());
            } else {
                showError();
            }
        }

        @Override
        public void onFailure(Call<FeedItemsEnvelope> call, Throwable t) {
            // A call cancelled on reload or on leaving the screen is only logged and shows no
            // error.
            onCallFailed(call, t);
        }
    };

    public static MyFeedFragment newInstance() {
        return new MyFeedFragment();
    }

    @Override
    void loadPage() {
        enqueue(vmService.findMyFeedVideos(currentPage, PAGE_SIZE), feedCallback);
    }
}

/*
 * Wraps one page of feed results. Gson fills the FeedItem list from the "data" key and the page
 * counters from page, per_page, total and paging.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedItemsEnvelope {
    @SerializedName("data")
    private List<FeedItem> feedItems;
    /**
     * The int counters default to 0 when their keys are absent, so a total of 0 looks the same as
     * a missing total. The list and the paging object stay null instead.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("paging")
    private Paging paging;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("total")
    private int total;

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }

    public int getPage() {
        return page;
    }

    public Paging getPaging() {
        return paging;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setFeedItems(List<FeedItem> feedItems) {
        this.feedItems = feedItems;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

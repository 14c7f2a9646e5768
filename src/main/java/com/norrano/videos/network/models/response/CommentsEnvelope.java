/*
 * One page of comments as read by Gson. The JSON array under data becomes the comments list. Page,
 * per_page and total place this page within the full result, and paging holds the related
 * navigation object. Because the class has an implicit no-argument constructor, the int fields
 * stay 0 when their keys are absent.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsEnvelope {

    @SerializedName("data")
    private List<Comment> comments;

    @SerializedName("page")
    private int page;
    @SerializedName("paging")
    private Paging paging;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("total")
    private int total;

    public List<Comment> getComments() {
        return comments;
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

    public void setComments(List<Comment> comments) {
        this.comments = comments;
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

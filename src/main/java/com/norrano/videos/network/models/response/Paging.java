package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Where a page of a list sits: next is the address of the following page, null on the last one.
 */
public class Paging {
    /**
     * Gson also leaves this null when the key is missing, which reads the same as the last page.
     */
    @SerializedName("next")
    private String next;

    public String getNext() {
        return next;
    }
}

/*
 * Request body holding one comment text, which Gson maps to the JSON key text.
 */
package com.norrano.videos.network.models.request;

import com.google.gson.annotations.SerializedName;

public class CommentPost {
    @SerializedName("text")
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

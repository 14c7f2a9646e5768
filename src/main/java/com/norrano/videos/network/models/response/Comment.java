package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a video: its id, its text and the user who wrote it.
 */
public class Comment {
    /**
     * A primitive long: a comment whose JSON has no id reads as 0, not null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("text")
    private String text;
    @SerializedName("user")
    private User user;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }
}

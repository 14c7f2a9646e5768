/*
 * Gson model of a password reset answer: the Success flag, which is null when the key is absent,
 * and the Message text.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordData {

    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

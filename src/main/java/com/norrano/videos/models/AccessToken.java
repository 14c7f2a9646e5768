/*
 * Holds one bearer token, read by Gson from the JSON key access_token or given to the constructor;
 * nothing changes it afterwards.
 */
package com.norrano.videos.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model of the access token object.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

package com.norrano.videos.models;

/**
 * Model of the notification token object.
 */
public class NotificationToken {

    /**
     * Set only by the constructor; no setter exists to change it.
     */
    private String accessToken;

    public NotificationToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

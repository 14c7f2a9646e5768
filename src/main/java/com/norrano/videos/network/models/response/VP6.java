/*
 * Groups three VideoFormat entries mapped by Gson from the JSON keys "hd", "mobile" and "sd". Any
 * key missing from the JSON leaves its field null, so callers must check each one before use.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class VP6 {
    @SerializedName("hd")
    private VideoFormat hd;
    @SerializedName("mobile")
    private VideoFormat mobile;
    @SerializedName("sd")
    private VideoFormat sd;

    public VideoFormat getHd() {
        return hd;
    }

    public VideoFormat getMobile() {
        return mobile;
    }

    public VideoFormat getSd() {
        return sd;
    }

    public void setHd(VideoFormat hd) {
        this.hd = hd;
    }

    public void setMobile(VideoFormat mobile) {
        this.mobile = mobile;
    }

    public void setSd(VideoFormat sd) {
        this.sd = sd;
    }
}

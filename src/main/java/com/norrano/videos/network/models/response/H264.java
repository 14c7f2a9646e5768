/*
 * Holds the H.264 encodings of a video at three levels: hd, mobile and sd. Each is a VideoFormat
 * that Gson reads from the key of the same name, and any level missing from the JSON stays null.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class H264 {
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

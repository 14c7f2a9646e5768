/*
 * Holds the HLS stream addresses that Gson reads from the cdn, origin and url keys as plain
 * strings. None is parsed or checked here, and an absent key leaves its field null.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class HLS {
    @SerializedName("cdn")
    private String cdn;
    @SerializedName("origin")
    private String origin;
    @SerializedName("url")
    private String url;

    public String getCdn() {
        return cdn;
    }

    public String getOrigin() {
        return origin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}

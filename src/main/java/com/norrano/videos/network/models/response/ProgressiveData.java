/*
 * Holds one progressive video file entry mapped by Gson from JSON: delivery and source strings, a
 * MIME type, a quality label, a numeric id and the frame dimensions and rate. It is a plain getter
 * and setter model with no Parcelable support, so it cannot be put into a Parcel directly.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class ProgressiveData {
    @SerializedName("cdn")
    private String cdn;
    /**
     * Primitive ints: fps, height, profile and width all read as 0 when the key is absent, so a
     * missing dimension cannot be told apart from a real 0.
     */
    @SerializedName("fps")
    private int fps;
    @SerializedName("height")
    private int height;
    /**
     * Stored as long, so ids beyond the int range, such as 3000000000, map without overflow.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("mime")
    private String mime;
    @SerializedName("origin")
    private String origin;
    @SerializedName("profile")
    private int profile;
    /**
     * Kept as a string label, so any ordering between qualities has to be worked out by the
     * caller.
     */
    @SerializedName("quality")
    private String quality;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;

    public String getCdn() {
        return cdn;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getMime() {
        return mime;
    }

    public String getOrigin() {
        return origin;
    }

    public int getProfile() {
        return profile;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

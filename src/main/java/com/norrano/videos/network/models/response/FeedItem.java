/*
 * Holds one feed entry as Gson fills it from JSON: the channel, clip and metadata objects plus the
 * time, type and uri values. Each value can be reached both as a public field and through a plain
 * getter and setter pair. Any key missing from the JSON leaves the matching field null.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class FeedItem {
    @SerializedName("channel")
    public Channel channel;
    @SerializedName("clip")
    public Video clip;
    @SerializedName("metadata")
    public Metadata metadata;
    @SerializedName("time")
    public String time;
    @SerializedName("type")
    public String type;
    /**
     * uri is typed Object, so Gson stores whatever the JSON holds: a String for text, a Double for
     * a number, a map for an object.
     */
    @SerializedName("uri")
    public Object uri;

    public Channel getChannel() {
        return channel;
    }

    public Video getClip() {
        return clip;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Object getUri() {
        return uri;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setClip(Video clip) {
        this.clip = clip;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(Object uri) {
        this.uri = uri;
    }
}

/*
 * Gson-mapped model of a channel record. Each public field is bound to a snake_case JSON key
 * through @SerializedName, so renaming a Java field leaves the wire format unchanged, while
 * changing an annotation string does change it. Metadata, pictures and user map into their own
 * model types. Header is a raw Object, so its shape depends on what Gson produces for that JSON
 * value. The fields are public and also have getters and setters, and both reach the same storage.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

public class Channel {

    /**
     * Times are kept as the raw strings from the payload, and no date parsing happens here.
     */
    @SerializedName("created_time")
    public String createdTime;
    @SerializedName("description")
    public String description;
    @SerializedName("header")
    public Object header;
    @SerializedName("link")
    public String link;
    @SerializedName("metadata")
    public Metadata metadata;
    @SerializedName("modified_time")
    public String modifiedTime;
    @SerializedName("name")
    public String name;
    @SerializedName("pictures")
    public Pictures pictures;
    @SerializedName("resource_key")
    public String resourceKey;
    @SerializedName("uri")
    public String uri;
    @SerializedName("user")
    public User user;

    public String getCreatedTime() {
        return createdTime;
    }
    public String getDescription() {
        return description;
    }

    public Object getHeader() {
        return header;
    }

    public String getLink() {
        return link;
    }

    public Metadata getMetadata() {
        return metadata;
    }
    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public String getResourceKey() {
        return resourceKey;
    }
    public String getUri() {
        return uri;
    }
    public User getUser() {
        return user;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setHeader(Object header) {
        this.header = header;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(Pictures pictures) {
        this.pictures = pictures;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

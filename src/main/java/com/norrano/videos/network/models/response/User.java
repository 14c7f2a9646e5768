package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the video API: the owner of a video or the writer of a comment. The uri names the user,
 * "/users/{UserId}" for the app's own users.
 */
public class User implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("uri")
    private String uri;

    public User() {
    }

    /**
     * Reads name and then uri, the order writeToParcel writes them. Changing the order on one side
     * only swaps the two strings.
     */
    protected User(Parcel in) {
        name = in.readString();
        uri = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above.
        dest.writeString(name);
        dest.writeString(uri);
    }
}

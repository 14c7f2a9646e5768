/*
 * Holds an added flag, a time string and a uri for one interaction entry. Gson fills it from JSON,
 * and it is also passed between Android components as a Parcelable. writeToParcel sends added as a
 * byte, then addedTime and uri, and the Parcel constructor reads them back in that same order.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Interaction implements Parcelable {
    @SerializedName("added")
    private boolean added;
    @SerializedName("added_time")
    private String addedTime;
    @SerializedName("uri")
    private String uri;

    public Interaction() {
    }

    /**
     * A nonzero byte reads as true, and writeToParcel only writes 1 or 0. Null strings pass
     * through writeString and readString unchanged.
     */
    protected Interaction(Parcel in) {
        added = in.readByte() != 0;
        addedTime = in.readString();
        uri = in.readString();
    }

    public static final Creator<Interaction> CREATOR = new Creator<Interaction>() {
        @Override
        public Interaction createFromParcel(Parcel in) {
            return new Interaction(in);
        }

        @Override
        public Interaction[] newArray(int size) {
            return new Interaction[size];
        }
    };

    public String getAddedTime() {
        return addedTime;
    }

    public String getUri() {
        return uri;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (added ? 1 : 0));
        dest.writeString(addedTime);
        dest.writeString(uri);
    }
}

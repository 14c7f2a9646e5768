package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the video-site API's metadata that the app passes on but reads nothing of.
 */
public class Connections implements Parcelable {

    public Connections() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and createFromParcel reads nothing. The two must change together if a field
     * is ever added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Connections> CREATOR = new Creator<Connections>() {
        @Override
        public Connections createFromParcel(Parcel in) {
            return new Connections();
        }

        @Override
        public Connections[] newArray(int size) {
            return new Connections[size];
        }
    };
}

/*
 * Bundles the watchlater and like Interaction entries read by Gson and carries both through a
 * Parcel as nested Parcelables. writeToParcel writes watchlater before like, and the Parcel
 * constructor reads them in that order. Swapping the order on only one side would give each field
 * the other's data.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Interactions implements Parcelable {
    @SerializedName("watchlater")
    private Interaction watchlater;
    @SerializedName("like")
    private Interaction like;

    public Interactions() {
    }

    protected Interactions(Parcel in) {
        // readParcelable takes Interaction's class loader to find the nested CREATOR. A null
        // written by writeParcelable comes back as null, so an absent entry stays absent.
        watchlater = in.readParcelable(Interaction.class.getClassLoader());
        like = in.readParcelable(Interaction.class.getClassLoader());
    }

    public static final Creator<Interactions> CREATOR = new Creator<Interactions>() {
        @Override
        public Interactions createFromParcel(Parcel in) {
            return new Interactions(in);
        }

        @Override
        public Interactions[] newArray(int size) {
            return new Interactions[size];
        }
    };

    public Interaction getLike() {
        return like;
    }

    public Interaction getWatchlater() {
        return watchlater;
    }

    public void setLike(Interaction like) {
        this.like = like;
    }

    public void setWatchlater(Interaction watchlater) {
        this.watchlater = watchlater;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(watchlater, flags);
        dest.writeParcelable(like, flags);
    }
}

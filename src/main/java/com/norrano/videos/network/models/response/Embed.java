/*
 * Holds one html string that can pass through an Android Parcel. writeToParcel writes that single
 * string, and the protected Parcel constructor, reached through CREATOR, reads it back. The public
 * no-argument constructor leaves html null, and writeString and readString carry that null
 * through.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Embed implements Parcelable {

    @SerializedName("html")
    private String html;

    public Embed() {
    }

    protected Embed(Parcel in) {
        html = in.readString();
    }

    public static final Creator<Embed> CREATOR = new Creator<Embed>() {
        @Override
        public Embed createFromParcel(Parcel in) {
            return new Embed(in);
        }

        @Override
        public Embed[] newArray(int size) {
            return new Embed[size];
        }
    };

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(html);
    }
}

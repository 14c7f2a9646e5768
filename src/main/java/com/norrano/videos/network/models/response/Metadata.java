/*
 * Groups a Connections object and an Interactions object, mapped from the JSON keys "connections"
 * and "interactions". It parcels them as nested Parcelables: writeToParcel writes connections and
 * then interactions, and the Parcel constructor reads them back in that order.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Metadata implements Parcelable {
    @SerializedName("connections")
    private Connections connections;
    @SerializedName("interactions")
    private Interactions interactions;

    public Metadata() {
    }

    protected Metadata(Parcel in) {
        // readParcelable needs each nested type's class loader to locate its CREATOR. A null child
        // is written as a null marker and read back as null.
        connections = in.readParcelable(Connections.class.getClassLoader());
        interactions = in.readParcelable(Interactions.class.getClassLoader());
    }

    public Connections getConnections() {
        return connections;
    }

    public Interactions getInteractions() {
        return interactions;
    }

    public void setConnections(Connections connections) {
        this.connections = connections;
    }

    public void setInteractions(Interactions interactions) {
        this.interactions = interactions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags from the caller are passed through unchanged to each nested object.
        dest.writeParcelable(connections, flags);
        dest.writeParcelable(interactions, flags);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}

/*
 * Models a show-list response whose Data list holds one DataBean per show. The outer class also
 * maps show keys at the top level of the response through Gson annotations. Each DataBean carries
 * show, venue and schedule details and can be written to and rebuilt from a Parcel. Its
 * constructor reads the same nine values in the same order that writeToParcel writes them.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowListObject extends CommonResponse{

    @SerializedName("City")
    private String City;
    private List<DataBean> Data;
    @SerializedName("ShowDescription")
    private String ShowDescription;
    @SerializedName("ShowId")
    private int ShowId;
    @SerializedName("ShowName")
    private String ShowName;
    @SerializedName("State")
    private String State;
    @SerializedName("VenueCapacity")
    private int VenueCapacity;
    @SerializedName("VenueName")
    private String VenueName;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One show row. It is Parcelable so a show can be handed to another screen without reloading
     * the list.
     */
    public static class DataBean implements Parcelable {
        private int ShowId;
        private String ShowName;
        private String ShowDescription;
        private String City;
        private String State;
        private String VenueName;
        private int VenueCapacity;
        /**
         * Time and date are kept as the raw strings received. Nothing here parses or validates
         * them.
         */
        private String ShowTime;
        private String ShowDate;

        public String getCity() {
            return City;
        }

        public int getShowId() {
            return ShowId;
        }

        public void setShowId(int showId) {
            ShowId = showId;
        }

        public String getShowName() {
            return ShowName;
        }

        public void setShowName(String showName) {
            ShowName = showName;
        }

        public String getShowDescription() {
            return ShowDescription;
        }

        public void setShowDescription(String showDescription) {
            ShowDescription = showDescription;
        }

        /**
         * getVenue and setVenue read and write VenueName. Gson uses field names, so the JSON key
         * stays "VenueName", not "Venue".
         */
        public String getVenue() {
            return VenueName;
        }

        public void setVenue(String venue) {
            VenueName = venue;
        }

        public int getVenueCapacity() {
            return VenueCapacity;
        }

        public void setVenueCapacity(int venueCapacity) {
            VenueCapacity = venueCapacity;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public void setShowTime(String showTime) {
            ShowTime = showTime;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public void setShowDate(String showDate) {
            ShowDate = showDate;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }


        /**
         * Reads nine values in the order writeToParcel writes them: ints at positions 1 and 7,
         * strings elsewhere. Swapping any pair changes which field gets which value.
         */
        protected DataBean(Parcel in) {
            ShowId = in.readInt();
            ShowName = in.readString();
            ShowDescription = in.readString();
            City = in.readString();
            State = in.readString();
            VenueName = in.readString();
            VenueCapacity = in.readInt();
            ShowTime = in.readString();
            ShowDate = in.readString();
        }

        /**
         * The no-argument constructor lets rows be built in code and filled through the setters.
         */
        public DataBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ShowId);
            // writeString accepts null, and readString returns it as null, so missing text
            // survives the round trip.
            dest.writeString(ShowName);
            dest.writeString(ShowDescription);
            dest.writeString(City);
            dest.writeString(State);
            dest.writeString(VenueName);
            dest.writeInt(VenueCapacity);
            dest.writeString(ShowTime);
            dest.writeString(ShowDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel locates this exact static field name to recreate rows and typed arrays of rows.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

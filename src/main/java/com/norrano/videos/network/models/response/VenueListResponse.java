/*
 * Gson model of a venue list answer: the usual Success and Message plus, under Data, one entry per
 * venue with its id, name, capacity, city and state.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VenueListResponse {

    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private List<VenueList> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VenueList> getData() {
        return data;
    }

    public static class VenueList {

        /**
         * A primitive int, so a missing VenueId reads as 0 rather than null.
         */
        @SerializedName("VenueId")
        private int venueId;
        @SerializedName("VenueName")
        private String venueName;
        /**
         * Kept as the text the answer sends; nothing here parses it.
         */
        @SerializedName("VenueCapacity")
        private String venueCapacity;
        /**
         * The JSON keys City and State fill cityName and stateName.
         */
        @SerializedName("City")
        private String cityName;
        @SerializedName("State")
        private String stateName;

        public int getVenueId() {
            return venueId;
        }

        public String getVenueName() {
            return venueName;
        }

        public String getVenueCapacity() {
            return venueCapacity;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }
    }
}

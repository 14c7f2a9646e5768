/*
 * Gson model of a city list answer: a success flag, a message and, under Data, entries that carry
 * only a CityName.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListResponse {

    /**
     * A boxed Boolean, so an answer without Success leaves null rather than false, and unboxing
     * that null throws.
     */
    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private List<CityList> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<CityList> getData() {
        return data;
    }

    public static class CityList {

        @SerializedName("CityName")
        private String name;

        public String getCityName() {
            return name;
        }
    }
}

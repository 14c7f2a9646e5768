/*
 * Gson model of a state list answer: a success flag, a message and, under Data, entries that hold
 * only a StateName.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListResponse {

    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Message")
    private String message;
    /**
     * Null rather than an empty list when the answer has no Data key, since Gson leaves absent
     * fields unset.
     */
    @SerializedName("Data")
    private List<StateList> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StateList> getData() {
        return data;
    }

    public static class StateList {

        @SerializedName("StateName")
        private String name;

        public String getStateName() {
            return name;
        }
    }
}

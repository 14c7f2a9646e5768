/*
 * Models the response to a points redemption: a success flag, a message list and a list of Data
 * records, each pairing a user id with that user's points. Gson fills the fields through the JSON
 * keys in the annotations.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemPointsResponse {
    @Expose
    @SerializedName("Data")
    private List<Data> data = null;
    @Expose
    @SerializedName("Message")
    private List<Object> message = null;
    @Expose
    @SerializedName("Success")
    private Boolean success;

    public List<Data> getData() {
        return data;
    }

    public List<Object> getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(List<Object> message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so code that creates one needs an enclosing instance: response.new
     * Data().
     */
    public class Data {

        @Expose
        @SerializedName("PointsEarned")
        private Integer pointsEarned;
        @Expose
        @SerializedName("UserId")
        private Integer userId;

        public Integer getPointsEarned() {
            return pointsEarned;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setPointsEarned(Integer pointsEarned) {
            this.pointsEarned = pointsEarned;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }
}

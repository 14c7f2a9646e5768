/*
 * Base for responses that report a Success flag and a Message; the list objects extend it and add
 * their Data payload.
 */
package com.norrano.videos.network.models.response;

public class CommonResponse {

    private String Message;
    private boolean Success;

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}

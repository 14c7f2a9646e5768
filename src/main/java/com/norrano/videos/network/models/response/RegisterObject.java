/*
 * Models a registration response: a success flag, a message and a list of DataBean records. These
 * carry an error message, a numeric user id and echoed registration fields. There are no
 * serialization annotations, so any field-name-based mapping relies on the capitalized names
 * exactly as declared.
 */
package com.norrano.videos.network.models.response;

import java.util.List;

public class  RegisterObject   {

    private List<DataBean> Data;
    private String Message;
    /**
     * Primitive boolean, so it reads false when the key is absent.
     */
    private boolean Success;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * One registration record. Apart from ErrorMessage and UserId, every field is typed Object, so
     * values arrive untyped; with Gson, text becomes String and numbers become Double. Callers
     * must check the type before casting, since casting a Double to String throws
     * ClassCastException.
     */
    public static class DataBean {

        /**
         * The only field typed as String, so it can be used without a cast.
         */
        private String ErrorMessage;

        public Object getConfirmPassword() {
            return ConfirmPassword;
        }

        public void setConfirmPassword(Object confirmPassword) {
            ConfirmPassword = confirmPassword;
        }

        /**
         * Field declarations are interleaved with the accessors. Placement does not affect mapping
         * or behaviour.
         */
        private Object ConfirmPassword;

        public Object getFirstName() {
            return FirstName;
        }

        public void setFirstName(Object firstName) {
            FirstName = firstName;
        }

        public Object getLastName() {
            return LastName;
        }

        public void setLastName(Object lastName) {
            LastName = lastName;
        }

        private Object FirstName;
        private Object LastName;

        public Object getSuccessMessage() {
            return SuccessMessage;
        }

        public void setSuccessMessage(Object successMessage) {
            SuccessMessage = successMessage;
        }

        private Object SuccessMessage;
        private Object Location;

        public Object getPassword() {
            return Password;
        }

        public void setPassword(Object password) {
            Password = password;
        }

        private Object Password;

        public Object getEmailID() {
            return EmailID;
        }

        public void setEmailID(Object emailID) {
            EmailID = emailID;
        }

        private Object EmailID;
        /**
         * Primitive int, so it is 0 if the response omits it.
         */
        private int UserId;

        public Object getMobileCountryCode() {
            return MobileCountryCode;
        }

        public void setMobileCountryCode(Object mobileCountryCode) {
            MobileCountryCode = mobileCountryCode;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(Object mobile) {
            Mobile = mobile;
        }

        private Object MobileCountryCode;
        private Object Mobile;

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public Object getLocation() {
            return Location;
        }

        public void setLocation(Object location) {
            Location = location;
        }


        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}

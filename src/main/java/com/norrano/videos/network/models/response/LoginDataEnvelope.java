/*
 * Models a login response: a list of user records, a success flag and a message, mapped from JSON
 * keys by Gson annotations. The envelope and its nested LoginData can move between components
 * either as an Android Parcel or through Java serialization. On the Parcel path, writeToParcel
 * writes the list with writeList and then the flag and message with writeValue, and the private
 * constructor reads them back in that same order. readList rebuilds each element through
 * LoginData's CREATOR, and each LoginData writes and reads its twelve values in one fixed
 * sequence.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginDataEnvelope implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized envelopes readable after compatible
     * class changes. If it changes, Java deserialization of older data fails with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -1742966472670105936L;

    /**
     * Data stays null until Gson, setData or a parcel assigns a list.
     */
    @Expose
    @SerializedName("Data")
    private List<LoginData> data = null;
    @Expose
    @SerializedName("Success")
    private Boolean success;
    @Expose
    @SerializedName("Message")
    private String message;

    public LoginDataEnvelope() {
    }

    /**
     * A fresh list is assigned first because readList appends into an existing list rather than
     * returning a new one. Passing LoginData's class loader lets the Parcel find LoginData's
     * CREATOR for each element.
     */
    private LoginDataEnvelope(Parcel in) {
        data = new ArrayList<LoginData>();
        in.readList(data, LoginData.class.getClassLoader());
        // readValue returns Object, so each value is cast back. writeValue tags each entry with
        // its type, so a null success or message round-trips as null.
        success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public List<LoginData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<LoginData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each LoginData through writeValue, which records its class name and
        // then calls its writeToParcel. The constructor's readList relies on that.
        dest.writeList(data);
        dest.writeValue(success);
        dest.writeValue(message);
    }

    /**
     * Parcel looks up this exact static field name to rebuild envelopes.
     */
    public static final Creator<LoginDataEnvelope> CREATOR = new Creator<LoginDataEnvelope>() {
        @Override
        public LoginDataEnvelope createFromParcel(Parcel in) {
            return new LoginDataEnvelope(in);
        }

        @Override
        public LoginDataEnvelope[] newArray(int size) {
            return new LoginDataEnvelope[size];
        }
    };

    /**
     * Nested static class, so that it can hold the static CREATOR that reads it back from a parcel.
     */
    public static class LoginData implements Parcelable, Serializable {
        /**
         * LoginData has its own serialVersionUID, because Java serialization versions each class
         * separately.
         */
        private final static long serialVersionUID = -5524421327859535482L;

        @Expose
        @SerializedName("UserId")
        private Integer userId;
        @Expose
        @SerializedName("EmailID")
        private String emailID;
        @Expose
        @SerializedName("FirstName")
        private String FirstName;
        @Expose
        @SerializedName("LastName")
        private String LastName;
        @Expose
        @SerializedName("Password")
        private String Password;
        /**
         * Primitive boolean, so the value is false whenever the JSON omits the key.
         */
        @Expose
        @SerializedName("IsEMailUser")
        private boolean IsEMailUser;
        @Expose
        @SerializedName("IsFBUser")
        private boolean IsFBUser;
        @Expose
        @SerializedName("IsInstaUser")
        private boolean IsInstaUser;
        @Expose
        @SerializedName("SocialMediaId")
        private String SocialMediaId;
        @Expose
        @SerializedName("MobileCountryCode")
        private String MobileCountryCode;
        @Expose
        @SerializedName("Mobile")
        private String Mobile;
        /**
         * Primitive int, so a missing PointsEarned key leaves 0.
         */
        @Expose
        @SerializedName("PointsEarned")
        private int PointsEarned;

        public LoginData() {
        }

        // Reads the twelve values in the order writeToParcel writes them
        private LoginData(Parcel in) {
            userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            emailID = ((String) in.readValue((String.class.getClassLoader())));
            FirstName = ((String) in.readValue((String.class.getClassLoader())));
            LastName = ((String) in.readValue((String.class.getClassLoader())));
            Password = ((String) in.readValue((String.class.getClassLoader())));
            // writeToParcel boxes these primitive booleans, so the values read back are never
            // null, and unboxing into the boolean fields cannot throw here.
            IsEMailUser = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            IsFBUser = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            IsInstaUser = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            SocialMediaId = ((String) in.readValue((String.class.getClassLoader())));
            MobileCountryCode = ((String) in.readValue((String.class.getClassLoader())));
            Mobile = ((String) in.readValue((String.class.getClassLoader())));
            // PointsEarned was written as a boxed Integer by writeValue, so the cast and unboxing
            // match what was written. userId, by contrast, stays boxed and may be null.
            PointsEarned = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }

        public int getPointsEarned() {
            return PointsEarned;
        }

        public void setPointsEarned(int pointsEarned) {
            PointsEarned = pointsEarned;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getEmailID() {
            return emailID;
        }

        public void setEmailID(String emailID) {
            this.emailID = emailID;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            this.FirstName = firstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            this.LastName = lastName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            this.Password = password;
        }

        /**
         * Gson maps fields, not accessors, so the getter and setter names have no effect on the
         * JSON key "IsEMailUser".
         */
        public boolean isEMailUser() {
            return IsEMailUser;
        }

        public void setEMailUser(boolean EMailUser) {
            IsEMailUser = EMailUser;
        }

        public boolean isFBUser() {
            return IsFBUser;
        }

        public void setFBUser(boolean FBUser) {
            IsFBUser = FBUser;
        }

        public boolean isInstaUser() {
            return IsInstaUser;
        }

        public void setInstaUser(boolean instaUser) {
            IsInstaUser = instaUser;
        }

        public String getSocialMediaId() {
            return SocialMediaId;
        }

        public void setSocialMediaId(String socialMediaId) {
            SocialMediaId = socialMediaId;
        }

        public String getMobileCountryCode() {
            return MobileCountryCode;
        }

        public void setMobileCountryCode(String mobileCountryCode) {
            MobileCountryCode = mobileCountryCode;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here defines the Parcel layout. The private constructor reads in the same
            // sequence, so both must be changed together.
            dest.writeValue(userId);
            dest.writeValue(emailID);
            dest.writeValue(FirstName);
            dest.writeValue(LastName);
            dest.writeValue(Password);
            dest.writeValue(IsEMailUser);
            dest.writeValue(IsFBUser);
            dest.writeValue(IsInstaUser);
            dest.writeValue(SocialMediaId);
            dest.writeValue(MobileCountryCode);
            dest.writeValue(Mobile);
            dest.writeValue(PointsEarned);
        }

        /**
         * Used both for direct unparceling and, through the class loader given to readList, for
         * rebuilding each element of the envelope's list.
         */
        public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
            @Override
            public LoginData createFromParcel(Parcel in) {
                return new LoginData(in);
            }

            @Override
            public LoginData[] newArray(int size) {
                return new LoginData[size];
            }
        };
    }


}

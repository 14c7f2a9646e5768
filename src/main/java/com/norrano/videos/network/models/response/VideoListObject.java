/*
 * Models a video-list response as Gson-mapped objects that can also travel through an Android
 * Parcel. The outer object holds a status flag, a message and a list of entries, and each entry
 * holds a video's IDs, names, flags, counts, durations, description, tags and nested user and
 * metadata objects. Gson fills the fields from the JSON keys named in @SerializedName.
 * writeToParcel and the Parcel constructor turn an object into a parcel and back, and each class's
 * constructor must read values in the same order its writeToParcel writes them.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoListObject implements Parcelable {

    /**
     * Android rebuilds parcelled objects through this public static field, and createFromParcel
     * hands the parcel to the reading constructor.
     */
    public static final Creator<VideoListObject> CREATOR = new Creator<VideoListObject>() {
        @Override
        public VideoListObject createFromParcel(Parcel source) {
            return new VideoListObject(source);
        }

        @Override
        public VideoListObject[] newArray(int size) {
            return new VideoListObject[size];
        }
    };

    /**
     * This stays null when the JSON has no Data key, since Gson leaves unmatched fields at their
     * initial value.
     */
    @SerializedName("Data")
    @Expose
    private List<DataBean> data = null;
    /**
     * This is boxed, so a response without Success gives null, and unboxing it in a caller would
     * throw.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Message")
    @Expose
    private String message;

    public VideoListObject() {
    }

    /**
     * Reads the list, the flag and the message in the order writeToParcel writes them; changing
     * either side alone makes a value land in the wrong field or fail its cast.
     */
    public VideoListObject(Parcel in) {
        // readList adds into the list it is given, so a fresh list has to exist first.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each entry with its class name, which lets readList find DataBean
        // through the class loader passed on the reading side.
        dest.writeList(this.data);
        dest.writeValue(this.success);
        dest.writeValue(this.message);
    }

    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        @SerializedName("VideoID")
        @Expose
        private Integer videoID;
        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;
        @SerializedName("VideoShortName")
        @Expose
        private String videoShortName;
        @SerializedName("ThumbnailGuidName")
        @Expose
        private String thumbnailGuidName;
        @SerializedName("VideoGuidName")
        @Expose
        private String videoGuidName;
        /**
         * These are primitives, so a missing IsLocked key parses as false and a missing TotalViews
         * key as 0, unlike the boxed fields above, which stay null.
         */
        @SerializedName("IsLocked")
        @Expose
        private boolean IsLocked;
        @SerializedName("TotalViews")
        @Expose
        private int TotalViews;
        @SerializedName("UploadedAt")
        @Expose
        private String UploadedAt;
        @SerializedName("Videoduration")
        @Expose
        private String Videoduration;
        @SerializedName("Vduration")
        @Expose
        private String Vduration;
        @SerializedName("VideoDesc")
        @Expose
        private String VideoDesc;
        /**
         * The owner, the tags and the asking user's like and watch-later state, which the video's
         * details show.
         */
        @SerializedName("user")
        @Expose
        private User user;
        @SerializedName("tags")
        @Expose
        private List<String> tags;
        @SerializedName("metadata")
        @Expose
        private Metadata metadata;

        public DataBean() {
        }

        /**
         * Must read the fourteen values in exactly the order writeToParcel writes them: eleven
         * plain values through readValue, then the user, the tag list and the metadata.
         */
        protected DataBean(Parcel in) {
            this.videoID = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.videoShortName = (String) in.readValue(String.class.getClassLoader());
            this.thumbnailGuidName = (String) in.readValue(String.class.getClassLoader());
            this.videoGuidName = (String) in.readValue(String.class.getClassLoader());
            // writeValue boxed the primitive, so the cast gets a Boolean back and unboxes it; for
            // boxed primitives the loader argument plays no part in decoding.
            this.IsLocked = (Boolean) in.readValue(String.class.getClassLoader());
            this.TotalViews = (Integer) in.readValue(String.class.getClassLoader());
            this.UploadedAt = (String) in.readValue(String.class.getClassLoader());
            this.Videoduration = (String) in.readValue(String.class.getClassLoader());
            this.Vduration = (String) in.readValue(String.class.getClassLoader());
            this.VideoDesc = (String) in.readValue(String.class.getClassLoader());
            // readParcelable uses User's class loader to find its creator, and a null user written
            // by writeParcelable comes back as null.
            this.user = in.readParcelable(User.class.getClassLoader());
            // Pairs with writeStringList below, and the result is a new ArrayList of the stored
            // strings.
            this.tags = in.createStringArrayList();
            this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        }

        /**
         * Returns null when the response lacked VideoID, since the field is boxed.
         */
        public Integer getVideoID() {
            return videoID;
        }

        public void setVideoID(Integer videoID) {
            this.videoID = videoID;
        }

        public Boolean getIsActive() {
            return isActive;
        }

        public void setIsActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public String getVideoShortName() {
            return videoShortName;
        }

        public void setVideoShortName(String videoShortName) {
            this.videoShortName = videoShortName;
        }

        public String getThumbnailGuidName() {
            return thumbnailGuidName;
        }

        public void setThumbnailGuidName(String thumbnailGuidName) {
            this.thumbnailGuidName = thumbnailGuidName;
        }

        public String getVideoGuidName() {
            return videoGuidName;
        }

        public void setVideoGuidName(String videoGuidName) {
            this.videoGuidName = videoGuidName;
        }

        public boolean isLocked() {
            return IsLocked;
        }

        public void setLocked(boolean locked) {
            IsLocked = locked;
        }

        public int getTotalViews() {
            return TotalViews;
        }

        public void setTotalViews(int totalViews) {
            TotalViews = totalViews;
        }

        public String getUploadedAt() {
            return UploadedAt;
        }

        public void setUploadedAt(String uploadedAt) {
            UploadedAt = uploadedAt;
        }

        public String getVideoduration() {
            return Videoduration;
        }

        public void setVideoduration(String videoduration) {
            Videoduration = videoduration;
        }

        public String getVduration() {
            return Vduration;
        }

        public void setVduration(String vduration) {
            Vduration = vduration;
        }

        public String getVideoDesc() {
            return VideoDesc;
        }

        public void setVideoDesc(String videoDesc) {
            VideoDesc = videoDesc;
        }

        public User getUser() {
            return user;
        }

        public List<String> getTags() {
            return tags;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        /**
         * A second accessor pair over the same isActive field as getIsActive and setIsActive, so
         * each pair sees the other's changes.
         */
        public Boolean getActive() {
            return isActive;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the values in the order the Parcel constructor reads them, and flags pass on to
         * the nested user and metadata writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.videoID);
            dest.writeValue(this.isActive);
            dest.writeValue(this.videoShortName);
            dest.writeValue(this.thumbnailGuidName);
            dest.writeValue(this.videoGuidName);
            dest.writeValue(this.IsLocked);
            dest.writeValue(this.TotalViews);
            dest.writeValue(this.UploadedAt);
            dest.writeValue(this.Videoduration);
            dest.writeValue(this.Vduration);
            dest.writeValue(this.VideoDesc);
            dest.writeParcelable(this.user, flags);
            dest.writeStringList(this.tags);
            dest.writeParcelable(this.metadata, flags);
        }
    }
}

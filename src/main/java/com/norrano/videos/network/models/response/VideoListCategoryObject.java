/*
 * Holds a category-list response: a success flag, a message and a list of categories, each with an
 * ID, a name, an active flag and audit fields. It is a plain getter-and-setter holder with no
 * logic, and the nested class describes one list entry.
 */
package com.norrano.videos.network.models.response;

import java.util.List;

public class VideoListCategoryObject {

    private boolean Success;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * The audit fields are typed Object, so they hold whatever form the parser builds for
         * them, and callers must check the runtime type before casting.
         */
        private Object CreatedBy;
        private Object CreatedDate;
        private boolean IsActive;
        private Object UpdateBy;
        private Object UpdatedDate;
        /**
         * This is a primitive int, so an entry parsed without this key reads as 0 rather than
         * null.
         */
        private int VideoCategoryID;
        private String VideoCategoryName;

        public Object getCreatedBy() {
            return CreatedBy;
        }

        public Object getCreatedDate() {
            return CreatedDate;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public Object getUpdatedDate() {
            return UpdatedDate;
        }

        public int getVideoCategoryID() {
            return VideoCategoryID;
        }

        public String getVideoCategoryName() {
            return VideoCategoryName;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setCreatedBy(Object CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public void setCreatedDate(Object CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public void setUpdatedDate(Object UpdatedDate) {
            this.UpdatedDate = UpdatedDate;
        }

        public void setVideoCategoryID(int VideoCategoryID) {
            this.VideoCategoryID = VideoCategoryID;
        }

        public void setVideoCategoryName(String VideoCategoryName) {
            this.VideoCategoryName = VideoCategoryName;
        }
    }
}

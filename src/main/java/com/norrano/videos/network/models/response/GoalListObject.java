/*
 * Carries a list of goals from a response and lets each goal travel between Android components as
 * a Parcelable. The outer class only holds the list. DataBean holds one goal, writes a fixed
 * subset of its fields into a Parcel, and its protected constructor reads them back in the same
 * order. No field has @SerializedName, so Gson matches JSON keys against the field names as
 * spelled, leading capitals included, under whatever naming policy its Gson instance uses.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoalListObject extends CommonResponse {

    /**
     * Null until a setter or Gson assigns it.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Parcelable {

        private int GoalId;
        private String Goal;
        private String Description;
        private String TimeDuration;
        private int Duration;
        private int GoalType;
        private Object CreatedBy;
        private String CreatedDate;
        private Object UpdatedDate;
        private Object UpdateBy;
        private boolean IsComplete;

        /**
         * Lets a goal be built directly, with every field at its default value. The Parcel
         * constructor below serves only CREATOR.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: GoalId, Goal, Description,
         * TimeDuration, Duration, GoalType, CreatedDate, then IsComplete as one byte. Changing
         * either side alone shifts every later read. CreatedBy, UpdatedDate and UpdateBy are never
         * written, so an unparceled copy has them null.
         */
        protected DataBean(Parcel in) {
            GoalId = in.readInt();
            Goal = in.readString();
            Description = in.readString();
            TimeDuration = in.readString();
            Duration = in.readInt();
            GoalType = in.readInt();
            CreatedDate = in.readString();
            // Any nonzero byte counts as true, and writeToParcel only sends 1 or 0.
            IsComplete = in.readByte() != 0;
        }

        public int getGoalId() {
            return GoalId;
        }

        public void setGoalId(int GoalId) {
            this.GoalId = GoalId;
        }

        public String getGoal() {
            return Goal;
        }

        public void setGoal(String Goal) {
            this.Goal = Goal;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getTimeDuration() {
            return TimeDuration;
        }

        public void setTimeDuration(String TimeDuration) {
            this.TimeDuration = TimeDuration;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getGoalType() {
            return GoalType;
        }

        public void setGoalType(int GoalType) {
            this.GoalType = GoalType;
        }

        public Object getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(Object CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public Object getUpdatedDate() {
            return UpdatedDate;
        }

        public void setUpdatedDate(Object UpdatedDate) {
            this.UpdatedDate = UpdatedDate;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public boolean isComplete() {
            return IsComplete;
        }

        public void setComplete(boolean complete) {
            IsComplete = complete;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.GoalId);
            dest.writeString(this.Goal);
            dest.writeString(this.Description);
            dest.writeString(this.TimeDuration);
            dest.writeInt(this.Duration);
            dest.writeInt(this.GoalType);
            dest.writeString(this.CreatedDate);
            // The flag is packed as one byte, 1 for true and 0 for false, to match the readByte
            // check in the Parcel constructor.
            dest.writeByte(this.IsComplete ? (byte) 1 : (byte) 0);
        }

        /**
         * Android calls this to rebuild single goals and arrays of goals when unparceling, for
         * example from an Intent extra or a Bundle.
         */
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
    }
}

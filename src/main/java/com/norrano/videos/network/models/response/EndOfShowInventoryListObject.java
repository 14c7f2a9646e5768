/*
 * Wraps a list of per-show inventory lines on top of the message and success flag from
 * CommonResponse. Each DataBean line is Parcelable: writeToParcel writes five ints, the price, the
 * name, the total and a final int. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that order. Unlike the expense list, the two Double amounts are written with
 * writeDouble directly, with no presence byte.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EndOfShowInventoryListObject extends CommonResponse {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Parcelable {

        private int ShowInventoryId;
        private int ShowId;
        private int InventoryId;
        private int Quantity;
        private int UserId;
        private Double InventoryPrice;
        private String InvenoryName;
        private Double TotalPrice;
        private int TotalQuantity;

        /**
         * Each read mirrors one write in writeToParcel; the first five are all ints, so a
         * reordering among them would raise no error, just put values in the wrong fields.
         */
        protected DataBean(Parcel in) {
            ShowInventoryId = in.readInt();
            ShowId = in.readInt();
            InventoryId = in.readInt();
            Quantity = in.readInt();
            UserId = in.readInt();
            // readDouble returns a primitive that is boxed here, so the rebuilt line always has a
            // non-null InventoryPrice.
            InventoryPrice = in.readDouble();
            InvenoryName = in.readString();
            // Likewise, TotalPrice is always non-null after unparcelling.
            TotalPrice = in.readDouble();
            TotalQuantity = in.readInt();
        }

        /**
         * The framework finds this static field by its name CREATOR to rebuild lines and arrays of
         * them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getShowInventoryId() {
            return ShowInventoryId;
        }

        public void setShowInventoryId(int ShowInventoryId) {
            this.ShowInventoryId = ShowInventoryId;
        }

        public int getShowId() {
            return ShowId;
        }

        public void setShowId(int ShowId) {
            this.ShowId = ShowId;
        }

        public int getInventoryId() {
            return InventoryId;
        }

        public void setInventoryId(int InventoryId) {
            this.InventoryId = InventoryId;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public Double getInventoryPrice() {
            return InventoryPrice;
        }

        public void setInventoryPrice(Double InventoryPrice) {
            this.InventoryPrice = InventoryPrice;
        }

        public String getInvenoryName() {
            return InvenoryName;
        }

        public void setInvenoryName(String InvenoryName) {
            this.InvenoryName = InvenoryName;
        }

        public Double getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(Double TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public int getTotalQuantity() {
            return TotalQuantity;
        }

        public void setTotalQuantity(int TotalQuantity) {
            this.TotalQuantity = TotalQuantity;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // ShowId is written second, for example, so inserting a field before it on this side
            // alone would make the constructor read ShowId into InventoryId.
            dest.writeInt(ShowInventoryId);
            dest.writeInt(ShowId);
            dest.writeInt(InventoryId);
            dest.writeInt(Quantity);
            dest.writeInt(UserId);
            dest.writeDouble(InventoryPrice);
            dest.writeString(InvenoryName);
            dest.writeDouble(TotalPrice);
            // TotalQuantity is written last, matching the constructor's final read.
            dest.writeInt(TotalQuantity);
        }
    }
}

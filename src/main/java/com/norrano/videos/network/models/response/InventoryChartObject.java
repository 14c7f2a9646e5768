/*
 * Models an inventory chart response as a list of DataBean rows, each describing one inventory
 * item for a show and user, with quantities and prices. The outer class only holds the list and
 * does not parcel it, while each DataBean can be written to and rebuilt from an Android Parcel on
 * its own. writeToParcel and the Parcel constructor must stay in step field by field, because a
 * Parcel carries no field names, only values in sequence.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InventoryChartObject extends CommonResponse{

    /**
     * Stays null until setData assigns a list. It is the only state the outer class adds here.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One inventory row. It is Parcelable so a single row can be passed through an Intent or
     * Bundle without the surrounding response.
     */
    public static class DataBean implements Parcelable {

        private int ShowInventoryId;
        private int ShowId;
        private int InventoryId;
        private int Quantity;
        private int UserId;
        /**
         * Boxed Double rather than double, so an absent price can be held as null instead of 0.0.
         * That is why the parcel code needs marker bytes for this field and for TotalPrice.
         */
        private Double InventoryPrice;
        private String InvenoryName;
        private Double TotalPrice;
        private int TotalQuantity;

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


        /**
         * Reads values in exactly the order writeToParcel wrote them. If a field is added, removed
         * or moved in one method but not the other, every later read shifts. For example, reading
         * TotalQuantity before the TotalPrice marker would treat the marker byte and part of the
         * double as an int.
         */
        protected DataBean(Parcel in) {
            ShowInventoryId = in.readInt();
            ShowId = in.readInt();
            InventoryId = in.readInt();
            Quantity = in.readInt();
            UserId = in.readInt();
            // A leading byte marks whether the nullable price was written
            if (in.readByte() == 0) {
                InventoryPrice = null;
            } else {
                InventoryPrice = in.readDouble();
            }
            InvenoryName = in.readString();
            // Same marker check as for InventoryPrice: a 0 byte means null was written, and no
            // double follows.
            if (in.readByte() == 0) {
                TotalPrice = null;
            } else {
                TotalPrice = in.readDouble();
            }
            TotalQuantity = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ShowInventoryId);
            dest.writeInt(ShowId);
            dest.writeInt(InventoryId);
            dest.writeInt(Quantity);
            dest.writeInt(UserId);
            // The 0/1 marker bytes let a null InventoryPrice or TotalPrice survive the round trip,
            // because writeDouble cannot take null. The constructor checks each byte before it
            // reads the price.
            if (InventoryPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(InventoryPrice);
            }
            dest.writeString(InvenoryName);
            if (TotalPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(TotalPrice);
            }
            dest.writeInt(TotalQuantity);
        }

        /**
         * Returns 0 because no row holds file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel finds this static field by its exact name, CREATOR, to rebuild DataBean
         * instances. newArray lets the framework create typed arrays of rows.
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
    }
}

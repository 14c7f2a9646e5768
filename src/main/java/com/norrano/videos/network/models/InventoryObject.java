/*
 * Holds a list of inventory records on top of the message and success flag inherited from
 * CommonResponse. Each record, DataBean, can be flattened into an Android Parcel by writeToParcel
 * and rebuilt by CREATOR, which calls the Parcel constructor. That constructor reads eight values
 * in exactly the order they are written: id, name, image, image path, quantity, flagged price,
 * created date and remaining quantity. CreatedBy, UpdateBy, UpdatedDate and inventory_image are
 * never written, so a record rebuilt from a parcel has them null.
 */
package com.norrano.videos.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrano.videos.network.models.response.CommonResponse;

import java.util.List;

public class InventoryObject extends CommonResponse {

    /**
     * getData returns this same list reference, and it stays null until it is set.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One inventory record, with two quantities: Quantity and RemainQuantity are kept and
     * parcelled as separate ints.
     */
    public static class DataBean implements Parcelable {

        private Object CreatedBy;
        private Object UpdateBy;
        private Object UpdatedDate;
        private int InventoryId;
        private String Name;
        private String InventoryImage;
        private int Quantity;
        private Double Price;
        private String CreatedDate;
        private Object inventory_image;
        private String InventoryImagePath;
        private int RemainQuantity;


        /**
         * Each read must line up with the matching write; swapping Name and InventoryImage on one
         * side only would silently exchange their values on the way back.
         */
        public DataBean(Parcel in) {
            InventoryId = in.readInt();
            Name = in.readString();
            InventoryImage = in.readString();
            InventoryImagePath = in.readString();
            Quantity = in.readInt();
            // A leading byte marks whether the nullable price was written.
            if (in.readByte() == 0) {
                Price = null;
            } else {
                Price = in.readDouble();
            }
            CreatedDate = in.readString();
            RemainQuantity = in.readInt();
        }

        /**
         * The framework finds this static field by its name CREATOR to rebuild single records and
         * arrays of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };

        public Object getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(Object CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public Object getUpdatedDate() {
            return UpdatedDate;
        }

        public void setUpdatedDate(Object UpdatedDate) {
            this.UpdatedDate = UpdatedDate;
        }

        public int getInventoryId() {
            return InventoryId;
        }

        public void setInventoryId(int InventoryId) {
            this.InventoryId = InventoryId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getInventoryImage() {
            return InventoryImage;
        }

        public void setInventoryImage(String InventoryImage) {
            this.InventoryImage = InventoryImage;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public Double getPrice() {
            return Price;
        }

        public void setPrice(Double Price) {
            this.Price = Price;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public Object getInventory_image() {
            return inventory_image;
        }

        public void setInventory_image(Object inventory_image) {
            this.inventory_image = inventory_image;
        }

        public String getInventoryImagePath() {
            return InventoryImagePath;
        }

        public void setInventoryImagePath(String InventoryImagePath) {
            this.InventoryImagePath = InventoryImagePath;
        }

        public int getRemainQuantity() {
            return RemainQuantity;
        }

        public void setRemainQuantity(int remainQuantity) {
            RemainQuantity = remainQuantity;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order of these writes is the layout that the Parcel constructor reads back field
            // by field.
            parcel.writeInt(InventoryId);
            parcel.writeString(Name);
            parcel.writeString(InventoryImage);
            parcel.writeString(InventoryImagePath);
            parcel.writeInt(Quantity);
            // The 0/1 marker byte lets a null Price survive the round trip, because writeDouble
            // cannot take null.
            if (Price == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeDouble(Price);
            }
            parcel.writeString(CreatedDate);
            // RemainQuantity is written last, so it must also stay the last read in the
            // constructor.
            parcel.writeInt(RemainQuantity);
        }
    }
}

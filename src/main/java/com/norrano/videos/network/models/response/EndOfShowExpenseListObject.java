/*
 * Wraps a list of expense lines on top of the message and success flag from CommonResponse. Each
 * DataBean line is Parcelable: writeToParcel emits three ints, the name and three amounts, then
 * three more ints. CREATOR rebuilds a line through the protected Parcel constructor, which must
 * consume the values in the same order. The presence bytes make the amount fields vary in size, so
 * any change to one side shifts everything after it.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EndOfShowExpenseListObject extends CommonResponse {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One expense line. Item_price, ItemExpenses and TotalExpenses are parcelled with a presence
     * byte, so a null survives the round trip.
     */
    public static class DataBean implements Parcelable {

        private int ExpensesId;
        private String Item_name;
        private int Item_quantity;
        /**
         * A null here takes up only the marker byte in the parcel, with no double after it.
         */
        private Double Item_price;
        private Double ItemExpenses;
        private Double TotalExpenses;
        private int UserId;
        private int ShowId;
        private int TotalQuantity;

        /**
         * The read order must match writeToParcel: id, name, quantity, flagged price, flagged expenses,
         * flagged total, user, show, total quantity.
         */
        protected DataBean(Parcel in) {
            ExpensesId = in.readInt();
            Item_name = in.readString();
            Item_quantity = in.readInt();
            // Byte 0 means the writer held null and wrote no double, so nothing more is read for
            // this amount.
            if (in.readByte() == 0) {
                Item_price = null;
            } else {
                Item_price = in.readDouble();
            }
            if (in.readByte() == 0) {
                ItemExpenses = null;
            } else {
                ItemExpenses = in.readDouble();
            }
            if (in.readByte() == 0) {
                TotalExpenses = null;
            } else {
                TotalExpenses = in.readDouble();
            }
            // These ints follow the three flagged amounts, so a marker byte added or dropped
            // earlier would misalign UserId, ShowId and TotalQuantity.
            UserId = in.readInt();
            ShowId = in.readInt();
            TotalQuantity = in.readInt();
        }

        /**
         * The framework finds this static field by its name CREATOR when it unparcels lines or
         * arrays of them.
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

        public int getExpensesId() {
            return ExpensesId;
        }

        public void setExpensesId(int ExpensesId) {
            this.ExpensesId = ExpensesId;
        }

        public String getItem_name() {
            return Item_name;
        }

        public void setItem_name(String Item_name) {
            this.Item_name = Item_name;
        }

        public int getItem_quantity() {
            return Item_quantity;
        }

        public void setItem_quantity(int Item_quantity) {
            this.Item_quantity = Item_quantity;
        }

        public Double getItem_price() {
            return Item_price;
        }

        public void setItem_price(Double Item_price) {
            this.Item_price = Item_price;
        }

        /**
         * Unlike the other amount accessors, this one uses a primitive double, and the setter
         * boxes its argument on the way in.
         */
        public double getItemExpenses() {
            return ItemExpenses;
        }

        public void setItemExpenses(double ItemExpenses) {
            this.ItemExpenses = ItemExpenses;
        }

        public Double getTotalExpenses() {
            return TotalExpenses;
        }

        public void setTotalExpenses(Double TotalExpenses) {
            this.TotalExpenses = TotalExpenses;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getShowId() {
            return ShowId;
        }

        public void setShowId(int ShowId) {
            this.ShowId = ShowId;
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
            dest.writeInt(ExpensesId);
            dest.writeString(Item_name);
            dest.writeInt(Item_quantity);
            // Example: price 2.5, expenses null and total 10.0 give the sequence byte 1, 2.5, byte
            // 0, byte 1, 10.0 between the quantity and the user id.
            if (Item_price == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(Item_price);
            }
            if (ItemExpenses == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(ItemExpenses);
            }
            if (TotalExpenses == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(TotalExpenses);
            }
            // The three ints close the layout after the variable-length amounts.
            dest.writeInt(UserId);
            dest.writeInt(ShowId);
            dest.writeInt(TotalQuantity);
        }
    }
}

/*
 * Carries a Data list of ShowListObject.DataBean items, and it does not extend CommonResponse. The
 * nested Parcelable DataBean mixes inventory, ticket and expense values. It can be built empty,
 * from an expense name, quantity and price, or from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor share one field order, and only price gets a presence byte.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpenseObject {

    private List<ShowListObject.DataBean> Data;

    public List<ShowListObject.DataBean> getData() {
        return Data;
    }

    public void setData(List<ShowListObject.DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Parcelable {
        int inventoryId;
        int quantity;
        int attenderCount;
        int soldTickets;
        Double price;
        Double totalEarning;
        int showId;
        String expenseName;
        int expenseQuantity;
        Double expensePrice;

        /**
         * Sets only the three expense fields; the ints stay 0 and price and totalEarning stay
         * null.
         */
        public DataBean(String expenseName, int expenseQuantity, Double expensePrice) {
            this.expenseName = expenseName;
            this.expenseQuantity = expenseQuantity;
            this.expensePrice = expensePrice;
        }

        public DataBean(Parcel in) {
            inventoryId = in.readInt();
            quantity = in.readInt();
            attenderCount = in.readInt();
            soldTickets = in.readInt();
            // Byte 0 means the writer held a null price and wrote no double after it; byte 1 means
            // a double follows.
            if (in.readByte() == 0) {
                price = null;
            } else {
                price = in.readDouble();
            }
            // This is read as a primitive and boxed, so totalEarning is never null after
            // unparcelling, and the same holds for expensePrice below.
            totalEarning = in.readDouble();
            showId = in.readInt();
            expenseName = in.readString();
            expenseQuantity = in.readInt();
            expensePrice = in.readDouble();
        }

        /**
         * The framework finds this static field by its name CREATOR to rebuild items and arrays of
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

        /**
         * Leaves every field at its default: the ints 0, and the three Doubles and expenseName
         * null.
         */
        public DataBean() {

        }

        public int getAttenderCount() {
            return attenderCount;
        }

        public Double getExpensePrice() {
            return expensePrice;
        }

        public String getExpenseName() {
            return expenseName;
        }

        public int getExpenseQuantity() {
            return expenseQuantity;
        }

        public int getInventoryId() {
            return inventoryId;
        }

        public Double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getShowId() {
            return showId;
        }

        public int getSoldTickets() {
            return soldTickets;
        }

        public Double getTotalEarning() {
            return totalEarning;
        }

        public void setAttenderCount(int attenderCount) {
            this.attenderCount = attenderCount;
        }

        public void setExpenseName(String expenseName) {
            this.expenseName = expenseName;
        }

        public void setExpensePrice(Double expensePrice) {
            this.expensePrice = expensePrice;
        }

        public void setExpenseQuantity(int expenseQuantity) {
            this.expenseQuantity = expenseQuantity;
        }

        public void setInventoryId(int inventoryId) {
            this.inventoryId = inventoryId;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }

        public void setSoldTickets(int soldTickets) {
            this.soldTickets = soldTickets;
        }

        public void setTotalEarning(Double totalEarning) {
            this.totalEarning = totalEarning;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is four ints, the flagged price, totalEarning, showId, expenseName,
            // expenseQuantity and expensePrice, and the Parcel constructor mirrors it field for
            // field.
            dest.writeInt(inventoryId);
            dest.writeInt(quantity);
            dest.writeInt(attenderCount);
            dest.writeInt(soldTickets);
            if (price == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(price);
            }
            dest.writeDouble(totalEarning);
            dest.writeInt(showId);
            dest.writeString(expenseName);
            dest.writeInt(expenseQuantity);
            dest.writeDouble(expensePrice);
        }
    }
}

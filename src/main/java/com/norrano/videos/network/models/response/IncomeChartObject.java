/*
 * Carries a list of per-show income figures from a response and makes each entry Parcelable.
 * DataBean keeps its three amounts as nullable Double values, so a missing figure survives a trip
 * through a Parcel as null rather than 0.0. Each Double is written as a presence byte, followed by
 * the value only when that byte is 1. The constructor reads the same layout back.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncomeChartObject extends CommonResponse {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Parcelable {

        private Double GrossIncome;
        private Double NetIncome;
        private Double TotalExpense;
        /**
         * A primitive int, so it is always written and read with no presence byte.
         */
        private int ShowId;


        /**
         * The order must mirror writeToParcel: ShowId first, then gross, net and expense, each
         * behind its flag byte. Example: ShowId 7, GrossIncome 1200.5, NetIncome null and
         * TotalExpense 300.0 are written as 7, 1, 1200.5, 0, 1, 300.0. Reading the 0 skips the
         * double and leaves NetIncome null.
         */
        protected DataBean(Parcel in) {

            ShowId = in.readInt();

            if (in.readByte() == 0) {
                GrossIncome = null;
            } else {
                GrossIncome = in.readDouble();
            }
            if (in.readByte() == 0) {
                NetIncome = null;
            } else {
                NetIncome = in.readDouble();
            }
            if (in.readByte() == 0) {
                TotalExpense = null;
            } else {
                TotalExpense = in.readDouble();
            }
        }

        /**
         * Android uses this to rebuild entries from a Parcel. The protected Parcel constructor is
         * the only constructor this class declares.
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

        public Double getGrossIncome() {
            return GrossIncome;
        }

        public void setGrossIncome(Double GrossIncome) {
            this.GrossIncome = GrossIncome;
        }

        public Double getNetIncome() {
            return NetIncome;
        }

        public void setNetIncome(Double NetIncome) {
            this.NetIncome = NetIncome;
        }

        public Double getTotalExpense() {
            return TotalExpense;
        }

        public void setTotalExpense(Double TotalExpense) {
            this.TotalExpense = TotalExpense;
        }

        public int getShowId() {
            return ShowId;
        }

        public void setShowId(int showId) {
            ShowId = showId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ShowId);

            if (GrossIncome == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(GrossIncome);
            }
            if (NetIncome == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(NetIncome);
            }
            if (TotalExpense == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(TotalExpense);
            }
        }
    }
}

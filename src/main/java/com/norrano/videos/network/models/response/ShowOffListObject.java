/*
 * Holds per-show figures for a show and user: attendee count, tickets sold, ticket price and ids.
 * It is parcelable so it can move between components. The only constructor takes a Parcel, and it
 * reads the five values in the order writeToParcel writes them.
 */
package com.norrano.videos.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowOffListObject  implements Parcelable {

    private int ShowId;
    private int Attendies;
    private int Tickets_sold;
    /**
     * Primitive double, so it is written with writeDouble directly and needs no null marker. This
     * differs from the nullable prices in InventoryChartObject.
     */
    private double Tickets_price;
    private int UserId;

    public int getShowId() {
        return ShowId;
    }

    public void setShowId(int ShowId) {
        this.ShowId = ShowId;
    }

    public int getAttendies() {
        return Attendies;
    }

    public void setAttendies(int Attendies) {
        this.Attendies = Attendies;
    }

    public int getTickets_sold() {
        return Tickets_sold;
    }

    public void setTickets_sold(int Tickets_sold) {
        this.Tickets_sold = Tickets_sold;
    }

    public double getTickets_price() {
        return Tickets_price;
    }

    public void setTickets_price(double Tickets_price) {
        this.Tickets_price = Tickets_price;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    /**
     * Order must mirror writeToParcel: four ints with one double in fourth position. Reading the
     * double elsewhere would mix int and double bytes.
     */
    protected ShowOffListObject(Parcel in) {
        ShowId  = in.readInt();
        Attendies = in.readInt();
        Tickets_sold = in.readInt();
        Tickets_price = in.readDouble();
        UserId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShowId);
        dest.writeInt(Attendies);
        dest.writeInt(Tickets_sold);
        dest.writeDouble(Tickets_price);
        dest.writeInt(UserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this exact static field name to recreate instances.
     */
    public static final Creator<ShowOffListObject> CREATOR = new Creator<ShowOffListObject>() {
        @Override
        public ShowOffListObject createFromParcel(Parcel in) {
            return new ShowOffListObject(in);
        }

        @Override
        public ShowOffListObject[] newArray(int size) {
            return new ShowOffListObject[size];
        }
    };
}

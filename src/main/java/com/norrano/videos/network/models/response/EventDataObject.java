/*
 * Two small holders: ActivityId wraps an int id and priceData wraps an int price, each set by its
 * constructor and read through a getter, with no setter.
 */
package com.norrano.videos.network.models.response;

public class EventDataObject {
    public static class ActivityId {
        int id;

        public ActivityId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class priceData {
        int price;

        public priceData(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

    }
}

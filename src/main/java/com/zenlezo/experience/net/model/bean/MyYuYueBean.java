/*
 * Groups an appointment detail into three nested parts. The order part has the number, creation
 * timestamp, start and end times and store name; the reserved item part has the name, image and
 * date; the store part has the address, city, county, coordinates, phone and name. Each part is
 * its own Serializable static class, so the whole graph can go through Java serialization, and any
 * part can be null on its own when the source leaves it out. The store name appears in both
 * OrderBean and StoreBean as independent copies that nothing keeps in step.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class MyYuYueBean implements Serializable {
    private OrderBean order;
    private ReservedBean reserved;
    private StoreBean store;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public ReservedBean getReserved() {
        return reserved;
    }

    public void setReserved(ReservedBean reserved) {
        this.reserved = reserved;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Order part. createDate is a long while startTime and endTime stay text, so comparing them
     * means parsing the strings first.
     */
    public static class OrderBean implements Serializable {
        private long createDate;
        private String endTime;
        private String orderNumber;
        private String startTime;
        /**
         * Separate from StoreBean.storeName; changing one leaves the other as it was.
         */
        private String storeName;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * Reserved item part. reservedDate is text, and no code here ties it to the order's startTime
     * or endTime.
     */
    public static class ReservedBean implements Serializable {
        private String img;
        private String name;
        private String reservedDate;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReservedDate() {
            return reservedDate;
        }

        public void setReservedDate(String reservedDate) {
            this.reservedDate = reservedDate;
        }
    }

    public static class StoreBean implements Serializable {
        private String address;
        private String city;
        private String county;
        /**
         * Coordinates are strings, so a map or distance call needs them parsed into numbers first,
         * and an absent value stays null rather than 0.
         */
        private String latitude;
        private String longitude;
        private String phone;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}

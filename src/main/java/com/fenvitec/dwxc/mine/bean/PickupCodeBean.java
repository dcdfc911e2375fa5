/*
 * Pairs a pickup code with an offline shop record, the shop being an inner type with its name,
 * region parts, street address, phone and an id. The two parts are set independently, so a code
 * with a null offlineShop, or the reverse, can occur, and display code has to handle either being
 * null.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class PickupCodeBean implements Serializable {
    private String pickupCode;
    private OfflineShopBean offlineShop;

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public OfflineShopBean getOfflineShop() {
        return offlineShop;
    }

    public void setOfflineShop(OfflineShopBean offlineShop) {
        this.offlineShop = offlineShop;
    }

    /**
     * province, city, area and address are kept as separate strings with no combined form, so any
     * joined address text is built by the caller, who must allow for any part being null.
     */
    public static class OfflineShopBean {
        private String name;
        private String province;
        private String city;
        private String area;
        private String address;
        private String phone;
        /**
         * onlineShopId is an int and reads 0 when unset, so 0 is not a reliable sign of a real id.
         */
        private int onlineShopId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getOnlineShopId() {
            return onlineShopId;
        }

        public void setOnlineShopId(int onlineShopId) {
            this.onlineShopId = onlineShopId;
        }
    }
}

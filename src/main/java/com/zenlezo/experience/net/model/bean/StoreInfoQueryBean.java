/*
 * Serializable store info record holding a store name and a list of business-hour entries, with
 * plain getters and setters. Its nested hours type mirrors the one in the store field query bean
 * field for field, but the two are distinct classes and are not interchangeable.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class StoreInfoQueryBean implements Serializable {
    /**
     * Null until set; the getter returns this exact list, so mutating it changes the bean.
     */
    private List<StoreBusinessHoursListBean> storeBusinessHoursList;
    private String storeName;

    public List<StoreBusinessHoursListBean> getStoreBusinessHoursList() {
        return storeBusinessHoursList;
    }

    public void setStoreBusinessHoursList(List<StoreBusinessHoursListBean> storeBusinessHoursList) {
        this.storeBusinessHoursList = storeBusinessHoursList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Each entry holds a week range, a time range, a special time range and a type, all as Strings
     * with no parsing or ordering checks; compare times only after parsing, and expect null for
     * any field not set.
     */
    public static class StoreBusinessHoursListBean implements Serializable {
        private String endTime;
        private String endWeek;
        private String specialEndTime;
        private String specialStartTime;
        private String startTime;
        private String startWeek;
        private String type;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndWeek() {
            return endWeek;
        }

        public void setEndWeek(String endWeek) {
            this.endWeek = endWeek;
        }

        public String getSpecialEndTime() {
            return specialEndTime;
        }

        public void setSpecialEndTime(String specialEndTime) {
            this.specialEndTime = specialEndTime;
        }

        public String getSpecialStartTime() {
            return specialStartTime;
        }

        public void setSpecialStartTime(String specialStartTime) {
            this.specialStartTime = specialStartTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartWeek() {
            return startWeek;
        }

        public void setStartWeek(String startWeek) {
            this.startWeek = startWeek;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

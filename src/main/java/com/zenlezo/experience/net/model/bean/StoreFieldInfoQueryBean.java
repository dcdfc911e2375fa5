/*
 * Serializable detail record for one store field, combining location (province, city, county,
 * address, latitude, longitude, distance), cost and service text, a contact phone, pictures and a
 * list of business-hour entries. Callers fill it through setters and read it through getters;
 * nothing is derived or checked. The nested business-hour type has the same fields as the one
 * inside the store info bean but is a separate class, so a list of one cannot be assigned to the
 * other and code reading both must handle each type.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFieldInfoQueryBean implements Serializable {
    private String area;
    private String capacity;
    /**
     * distance, latitude and longitude are Strings, so any distance math needs Double.parseDouble
     * first; that call throws NullPointerException on null and NumberFormatException on text that
     * is not a number.
     */
    private String distance;
    private String explains;
    /**
     * The only numeric identifier here; as an int it reads 0 when never set.
     */
    private int id;
    private String latitude;
    private String longitude;
    private String packageService;
    private String phone;
    /**
     * A single picture URL string kept alongside the picture list; the two are set independently
     * and nothing keeps them in step.
     */
    private String pictureUrl;
    private String siteCost;
    private String storeAddress;
    /**
     * Null until set; the getter returns this same list, so a caller that adds or removes entries
     * changes the bean.
     */
    private List<StoreBusinessHoursListBean> storeBusinessHoursList;
    private String storeCity;
    private String storeCounty;
    private String storeFieldName;
    /**
     * Picture entries as plain Strings; like the hours list it is returned without copying.
     */
    private List<String> storeFieldPictureList;
    private String storeName;
    private String storeProvince;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPackageService() {
        return packageService;
    }

    public void setPackageService(String packageService) {
        this.packageService = packageService;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSiteCost() {
        return siteCost;
    }

    public void setSiteCost(String siteCost) {
        this.siteCost = siteCost;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public List<StoreBusinessHoursListBean> getStoreBusinessHoursList() {
        return storeBusinessHoursList;
    }

    public void setStoreBusinessHoursList(List<StoreBusinessHoursListBean> storeBusinessHoursList) {
        this.storeBusinessHoursList = storeBusinessHoursList;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    public String getStoreCounty() {
        return storeCounty;
    }

    public void setStoreCounty(String storeCounty) {
        this.storeCounty = storeCounty;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public List<String> getStoreFieldPictureList() {
        return storeFieldPictureList;
    }

    public void setStoreFieldPictureList(List<String> storeFieldPictureList) {
        this.storeFieldPictureList = storeFieldPictureList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreProvince() {
        return storeProvince;
    }

    public void setStoreProvince(String storeProvince) {
        this.storeProvince = storeProvince;
    }

    /**
     * One business-hours entry: start and end week, start and end time, a special start and end
     * time, and a type, all as unparsed Strings. The class does not check that an end comes after
     * its start, so a reader comparing them must parse both and handle missing values.
     */
    public static class StoreBusinessHoursListBean implements Serializable {
        private String endTime;
        private String endWeek;
        private String specialEndTime;
        private String specialStartTime;
        private String startTime;
        private String startWeek;
        /**
         * type is free text; this class does not restrict which values it may take or tie it to
         * which time pair applies.
         */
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

    public static class StoreFieldPictureListBean implements Serializable {
    }
}

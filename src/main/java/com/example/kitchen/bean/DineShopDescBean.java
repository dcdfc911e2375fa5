/*
 * Gathers a venue's full detail: its own descriptive and rating fields, a nested store record with
 * address, phone and coordinates, a list of recommended venues, and a review list typed with
 * ChenIntentionInfoBean's review class. The recommended entries repeat DineShop2Bean's fields in
 * their own nested type. Members only store and return values; no method validates or derives
 * anything. Lists come back as the same references they were set with, so changing a returned list
 * changes this bean's content.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 场地详情 (/storeField/info/{id})
 */
public class DineShopDescBean {

    private int id;
    private String storeFieldName;
    private String bigPic;
    /**
     * area is a String; nothing here parses it into a number or unit.
     */
    private String area;
    private int useNum;
    private String subTitle;
    private String content;
    /**
     * cuisineName is held as one String with no splitting done here.
     */
    private String cuisineName;
    private int thumbsUpCount;
    /**
     * An int kept next to thumbsUpCount; neither setter touches the other field, so code that
     * toggles a like must update both.
     */
    private int thumbsUpStatus;
    /**
     * A double, so fractional values such as 4.5 fit, unlike the int score on each review entry.
     */
    private double score;
    private String wxServiceUrl;
    private String desc;
    /**
     * Stored on its own, independent of kmsEvaluateList.size(), so the count and the list length
     * may disagree.
     */
    private int kmsEvaluateCount;
    private double evaluateScoreRatio;
    private KmsStoreBean kmsStore;
    private List<KmsStoreRecommendListBean> kmsStoreRecommendList;
    private List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public void setCuisineName(String cuisineName) {
        this.cuisineName = cuisineName;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getThumbsUpStatus() {
        return thumbsUpStatus;
    }

    public void setThumbsUpStatus(int thumbsUpStatus) {
        this.thumbsUpStatus = thumbsUpStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getKmsEvaluateCount() {
        return kmsEvaluateCount;
    }

    public void setKmsEvaluateCount(int kmsEvaluateCount) {
        this.kmsEvaluateCount = kmsEvaluateCount;
    }

    public double getEvaluateScoreRatio() {
        return evaluateScoreRatio;
    }

    public void setEvaluateScoreRatio(double evaluateScoreRatio) {
        this.evaluateScoreRatio = evaluateScoreRatio;
    }

    public KmsStoreBean getKmsStore() {
        return kmsStore;
    }

    public void setKmsStore(KmsStoreBean kmsStore) {
        this.kmsStore = kmsStore;
    }

    public List<KmsStoreRecommendListBean> getKmsStoreRecommendList() {
        return kmsStoreRecommendList;
    }

    public void setKmsStoreRecommendList(List<KmsStoreRecommendListBean> kmsStoreRecommendList) {
        this.kmsStoreRecommendList = kmsStoreRecommendList;
    }

    public List<ChenIntentionInfoBean.KmsEvaluateListBean> getKmsEvaluateList() {
        return kmsEvaluateList;
    }

    public void setKmsEvaluateList(List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList) {
        this.kmsEvaluateList = kmsEvaluateList;
    }

    /**
     * Null until set. latitude and longitude are Strings, so map code must parse them:
     * Double.parseDouble("31.23") gives 31.23, while a null or blank value makes that call throw.
     */
    public static class KmsStoreBean {
        private String storeName;
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * phone is a String so leading zeros and separators survive; a numeric type would turn
         * "0571" into 571.
         */
        private String phone;
        private String latitude;
        private String longitude;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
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
    }

    /**
     * Same five fields as DineShop2Bean, yet a distinct type; code showing both must copy values
     * between them by hand.
     */
    public static class KmsStoreRecommendListBean {
        private int id;
        private String pic;
        private String storeFieldName;
        private int useNum;
        private String subTitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStoreFieldName() {
            return storeFieldName;
        }

        public void setStoreFieldName(String storeFieldName) {
            this.storeFieldName = storeFieldName;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}

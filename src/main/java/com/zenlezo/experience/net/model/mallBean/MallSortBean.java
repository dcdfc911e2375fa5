/*
 * Holds one section of a mall listing as a mutable, serializable bean. Top-level scalar fields
 * describe the section, and three nested lists plus one nested object carry its content items.
 * Every field is reached only through a plain getter and setter pair that stores or returns the
 * reference as given, with no validation, copying or defaulting. The four nested static classes
 * each implement Serializable themselves, which Java serialization needs for any object reached
 * through the outer bean's fields. Unset object fields read as null and unset int fields read as
 * 0, so callers must tell missing data apart from a real zero themselves.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape.
 * Adding, removing or retyping a field, here or in a nested class, changes that value, and streams
 * written before the change then fail to deserialize.
 */
public class MallSortBean implements Serializable {
    /**
     * A single nested object rather than a list; it stays null until setAppAdvertise is called.
     */
    private BannerBean appAdvertise;
    /**
     * getAppIconList returns this same list reference, as do the other list getters, so a caller
     * that adds to or removes from the returned list changes the bean itself.
     */
    private List<AppIconListBean> appIconList;
    private String contentCoverPic;
    /**
     * contentMaxQuantityType, contentMore, isAggregate and moduleHaveMore are int codes with no
     * range check; an unset one reads 0, which cannot be told apart from an explicit 0.
     */
    private int contentMaxQuantityType;
    private int contentMore;
    /**
     * The section id is an int, while the nested BannerBean, GoodsBean and
     * IndexOffLineShopListBean keep their ids as String, so code comparing ids across levels has
     * to convert one side.
     */
    private int id;
    private List<IndexOffLineShopListBean> indexOffLineShopList;
    private List<GoodsBean> indexProductList;
    private int isAggregate;
    private int moduleHaveMore;
    private String moduleTitle;
    private String moduleTitleIcon;
    /**
     * A plain int with no enumeration tied to it in this class, so setModuleType accepts any
     * value.
     */
    private int moduleType;

    public BannerBean getAppAdvertise() {
        return appAdvertise;
    }

    public void setAppAdvertise(BannerBean appAdvertise) {
        this.appAdvertise = appAdvertise;
    }

    public List<AppIconListBean> getAppIconList() {
        return appIconList;
    }

    public void setAppIconList(List<AppIconListBean> appIconList) {
        this.appIconList = appIconList;
    }

    public String getContentCoverPic() {
        return contentCoverPic;
    }

    public void setContentCoverPic(String contentCoverPic) {
        this.contentCoverPic = contentCoverPic;
    }

    public int getContentMaxQuantityType() {
        return contentMaxQuantityType;
    }

    public void setContentMaxQuantityType(int contentMaxQuantityType) {
        this.contentMaxQuantityType = contentMaxQuantityType;
    }

    public int getContentMore() {
        return contentMore;
    }

    public void setContentMore(int contentMore) {
        this.contentMore = contentMore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<IndexOffLineShopListBean> getIndexOffLineShopList() {
        return indexOffLineShopList;
    }

    public void setIndexOffLineShopList(List<IndexOffLineShopListBean> indexOffLineShopList) {
        this.indexOffLineShopList = indexOffLineShopList;
    }

    public List<GoodsBean> getIndexProductList() {
        return indexProductList;
    }

    public void setIndexProductList(List<GoodsBean> indexProductList) {
        this.indexProductList = indexProductList;
    }

    public int getIsAggregate() {
        return isAggregate;
    }

    public void setIsAggregate(int isAggregate) {
        this.isAggregate = isAggregate;
    }

    public int getModuleHaveMore() {
        return moduleHaveMore;
    }

    public void setModuleHaveMore(int moduleHaveMore) {
        this.moduleHaveMore = moduleHaveMore;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getModuleTitleIcon() {
        return moduleTitleIcon;
    }

    public void setModuleTitleIcon(String moduleTitleIcon) {
        this.moduleTitleIcon = moduleTitleIcon;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The type held in appAdvertise. Every field, including id and storeId, is a String, and no
     * setter checks format or presence.
     */
    public static class BannerBean implements Serializable {
        private String contentUrl;
        private String id;
        private String name;
        private String resourcesId;
        private String resourcesName;
        private String resourcesType;
        private String storeId;
        /**
         * Kept separate from contentUrl; the class does not choose between the two, so readers
         * decide which one to use.
         */
        private String url;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(String resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public String getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of indexProductList. Its prices are Strings, so they must be parsed before any
     * arithmetic or ordering; comparing "9.9" and "10" as text puts "10" first because '1' sorts
     * before '9'.
     */
    public static class GoodsBean implements Serializable {
        private String activityTag;
        private String beltPic;
        /**
         * A list of plain strings; getCoupons hands back the stored list itself, not a copy.
         */
        private List<String> coupons;
        private String id;
        /**
         * Held as an int, unlike the String pic and beltPic fields, so it reads 0 rather than null
         * when unset.
         */
        private int memberLevelPic;
        private String name;
        private String originalPrice;
        private String pic;
        private String price;
        private String storeId;
        /**
         * Text, like price and originalPrice. PreSaleVasBean.ProductListBean keeps its vipPrice as
         * a double, so code moving a value between the two needs a conversion.
         */
        private String vipPrice;

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public String getBeltPic() {
            return beltPic;
        }

        public void setBeltPic(String beltPic) {
            this.beltPic = beltPic;
        }

        public List<String> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<String> coupons) {
            this.coupons = coupons;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    /**
     * Element type of indexOffLineShopList. It has the same field set as
     * ModuleMoreOffLineShopListBean, except that its id is a String rather than an int.
     */
    public static class IndexOffLineShopListBean implements Serializable {
        private String address;
        private String area;
        private String city;
        /**
         * distance is text, so sorting entries by it or comparing it numerically needs parsing
         * first.
         */
        private String distance;
        private String id;
        private String name;
        private String pic;
        private String province;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Entry type for appIconList, with two String fields that both start null.
     */
    public static class AppIconListBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

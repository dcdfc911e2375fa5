/*
 * Models a store's product flow: a module icon, a title icon, two title fields, and a list of
 * GoodsBean items carrying prices, coupons, ranking and resource data. The outer bean only stores
 * that list, and each GoodsBean is a static nested holder, so it can be built and serialized
 * alone. ProductFlowListBean sits alongside as an empty nested type. No class here declares a
 * serialVersionUID, so the runtime computes one from each class's shape, and any field change
 * alters it.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;
import java.util.List;

public class GetStoreWaterfallsBean implements Serializable {
    private String moduleIcon;
    /**
     * moduleTitle and moudleTitle are two separate fields with their own accessors. Writing one
     * leaves the other unchanged, so code that reads a title must use the same field that was
     * filled.
     */
    private String moduleTitle;
    private String moduleTitleIcon;
    private String moudleTitle;
    /**
     * Elements must be GoodsBean, not the nested ProductFlowListBean type. The list is null until
     * setProductFlowList runs and is handed out by reference.
     */
    private List<GoodsBean> productFlowList;

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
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

    public String getMoudleTitle() {
        return moudleTitle;
    }

    public void setMoudleTitle(String moudleTitle) {
        this.moudleTitle = moudleTitle;
    }

    public List<GoodsBean> getProductFlowList() {
        return productFlowList;
    }

    public void setProductFlowList(List<GoodsBean> productFlowList) {
        this.productFlowList = productFlowList;
    }

    /**
     * Static nested, so it keeps no link to an enclosing GetStoreWaterfallsBean, and its
     * serialized form holds only its own fields. It implements Serializable itself, which lets the
     * outer list be serialized.
     */
    public static class GoodsBean implements Serializable {
        /**
         * activityPrice, originalPrice, price and vipPrice are all strings kept exactly as
         * supplied. Nothing here picks which one to show or compares them.
         */
        private String activityPrice;
        private String activityTag;
        private String activityType;
        private String beltPic;
        private String contentUrl;
        /**
         * Like the outer list, coupons is null until set and is returned by reference.
         */
        private List<String> coupons;
        private String id;
        /**
         * mainCategoryId, memberLevelPic and storeId are primitive ints, so an unset value reads
         * as 0. NewHomeWaterfallsFlow.ProductFlowListDTO keeps storeId as a nullable Integer
         * instead, so passing a null store from there into setStoreId throws NullPointerException
         * on unboxing.
         */
        private int mainCategoryId;
        private int memberLevelPic;
        private String name;
        private String originalPrice;
        private String pic;
        private String price;
        private String ranking;
        private String rankingName;
        /**
         * resourcesId and resourcesType are strings here, matching ProductFlowListDTO but not
         * VpMianBean, whose versions are ints.
         */
        private String resourcesId;
        private String resourcesName;
        private String resourcesType;
        private int storeId;
        private String subTitle;
        private String vipPrice;

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getBeltPic() {
            return beltPic;
        }

        public void setBeltPic(String beltPic) {
            this.beltPic = beltPic;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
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

        public int getMainCategoryId() {
            return mainCategoryId;
        }

        public void setMainCategoryId(int mainCategoryId) {
            this.mainCategoryId = mainCategoryId;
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

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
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

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    /**
     * Declares no fields, so an instance carries no data; the product list uses GoodsBean instead.
     */
    public static class ProductFlowListBean implements Serializable {
    }
}

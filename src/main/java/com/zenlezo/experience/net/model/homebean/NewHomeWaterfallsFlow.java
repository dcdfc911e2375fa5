/*
 * Models a product flow section: a module icon and title plus a list of ProductFlowListDTO items,
 * each carrying display data, ranking text, category and resource fields. The outer class only
 * stores the list, and each item is a plain static nested holder, so items can be created and
 * serialized without an outer instance. Both classes implement Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape, and adding or renaming a
 * field changes it.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;
import java.util.List;

public class NewHomeWaterfallsFlow implements Serializable {
    private String moduleIcon;
    private String moudleTitle;
    /**
     * getProductFlowList returns this list by reference, and it is null until set. Serializing
     * this bean also serializes each element, which works because ProductFlowListDTO implements
     * Serializable itself.
     */
    private List<ProductFlowListDTO> productFlowList;

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getMoudleTitle() {
        return moudleTitle;
    }

    public void setMoudleTitle(String moudleTitle) {
        this.moudleTitle = moudleTitle;
    }

    public List<ProductFlowListDTO> getProductFlowList() {
        return productFlowList;
    }

    public void setProductFlowList(List<ProductFlowListDTO> productFlowList) {
        this.productFlowList = productFlowList;
    }

    /**
     * Declared static, so it holds no hidden reference to an enclosing NewHomeWaterfallsFlow. This
     * keeps it constructible on its own and limits its serialized form to its own fields.
     */
    public static class ProductFlowListDTO implements Serializable {
        private String activityTag;
        private String beltPic;
        private String contentUrl;
        /**
         * id, mainCategoryId, memberLevelPic and skuId are primitive ints, so a missing value
         * reads as 0 and cannot be told apart from a real 0.
         */
        private int id;
        private int mainCategoryId;
        private int memberLevelPic;
        private String name;
        private String originalPrice;
        private String pic;
        private String price;
        private String ranking;
        private String rankingName;
        /**
         * resourcesId and resourcesType are kept as strings here, whereas PopupBean stores
         * resourcesType as an int, so values can't be passed between these types without
         * conversion.
         */
        private String resourcesId;
        private String resourcesName;
        private String resourcesType;
        private int skuId;
        /**
         * storeId is a boxed Integer, unlike the int ids above. An unset store reads as null, and
         * unboxing getStoreId into an int throws NullPointerException in that case.
         */
        private Integer storeId;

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

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }
    }
}

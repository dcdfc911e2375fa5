/*
 * Models one content module as plain data: a title, a cover picture, a link type and a list of
 * nested item records, each item holding its own product, media, user and ranking fields. Both the
 * outer and the nested class only store what their setters receive and hand it back from their
 * getters, with no checks or conversions. Their toString methods build readable text, and the
 * outer one reaches the items' text through the list's own toString.
 */
package com.zenlezo.experience.net.model.bean;

import java.util.List;

/**
 * Every outer field starts as null, so a freshly built instance prints null in each slot until the
 * setters are called.
 */
public class OneToSixMoreBean {

    private String moduleTitle;
    private String contentCoverPic;
    private String contentLinkType;
    /**
     * Holds the nested item records in whatever order the list has; no copy is made on set or get,
     * so the bean and its caller share one list object.
     */
    private List<ModuleMoreContentListBean> moduleMoreContentList;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getContentCoverPic() {
        return contentCoverPic;
    }

    public void setContentCoverPic(String contentCoverPic) {
        this.contentCoverPic = contentCoverPic;
    }

    public String getContentLinkType() {
        return contentLinkType;
    }

    public void setContentLinkType(String contentLinkType) {
        this.contentLinkType = contentLinkType;
    }

    /**
     * Returns the stored list itself, which is null if it was never set; callers that edit it
     * change this bean too.
     */
    public List<ModuleMoreContentListBean> getModuleMoreContentList() {
        return moduleMoreContentList;
    }

    /**
     * Keeps the given reference, null or empty included, without validating the items.
     */
    public void setModuleMoreContentList(List<ModuleMoreContentListBean> moduleMoreContentList) {
        this.moduleMoreContentList = moduleMoreContentList;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order, wrapping the three strings in single quotes; a
        // null string becomes the text null inside the quotes. With moduleTitle set to A and
        // nothing else set, the result is OneToSixMoreBean{moduleTitle='A',
        // contentCoverPic='null', contentLinkType='null', moduleMoreContentList=null}.
        return "OneToSixMoreBean{" +
                "moduleTitle='" + moduleTitle + '\'' +
                ", contentCoverPic='" + contentCoverPic + '\'' +
                ", contentLinkType='" + contentLinkType + '\'' +
                ", moduleMoreContentList=" + moduleMoreContentList +
                '}';
    }

    /**
     * Declared static, so an item can be created and filled on its own without an outer instance.
     */
    public static class ModuleMoreContentListBean{
        /**
         * With memberLevelPic, the only numeric field; both default to 0 when never set, while
         * every other field defaults to null.
         */
        private int id;
        private String linkedType;
        private String name;
        private String pic;
        private String skuId;
        private String skuCode;
        /**
         * The three prices are kept as text, so the bean does no parsing, rounding or comparison
         * of amounts; any arithmetic on them needs a conversion first.
         */
        private String originalPrice;
        private String price;
        private String vipPrice;
        private String activityTag;
        private String recipesVideo;
        /**
         * A flag and a count kept as strings rather than boolean and number types, so their
         * allowed values are not enforced here.
         */
        private String isVideo;
        private String browseCount;
        private String giveTheThumbsupStatus;
        private String paymentType;
        private String userName;
        private String userPic;

        /**
         * An int, unlike the string picture fields around it, so it reads as 0 when absent rather
         * than null.
         */
        private int memberLevelPic;

        /**
         * The fields from resourcesId to beltPic are plain strings whose accessors sit below the
         * toString method.
         */
        private String resourcesId;

        private String rankingName;

        private String ranking;

        private String beltPic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkedType() {
            return linkedType;
        }

        public void setLinkedType(String linkedType) {
            this.linkedType = linkedType;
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

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public String getRecipesVideo() {
            return recipesVideo;
        }

        public void setRecipesVideo(String recipesVideo) {
            this.recipesVideo = recipesVideo;
        }

        public String getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(String isVideo) {
            this.isVideo = isVideo;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getGiveTheThumbsupStatus() {
            return giveTheThumbsupStatus;
        }

        public void setGiveTheThumbsupStatus(String giveTheThumbsupStatus) {
            this.giveTheThumbsupStatus = giveTheThumbsupStatus;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        @Override
        public String toString() {
            // Prints id through userPic in declaration order, each wrapped in single quotes, the
            // int id included; on a fresh item it yields id='0' and 'null' for every string shown.
            return "ModuleMoreContentListBean{" +
                    "id='" + id + '\'' +
                    ", linkedType='" + linkedType + '\'' +
                    ", name='" + name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", skuId='" + skuId + '\'' +
                    ", skuCode='" + skuCode + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", vipPrice='" + vipPrice + '\'' +
                    ", activityTag='" + activityTag + '\'' +
                    ", recipesVideo='" + recipesVideo + '\'' +
                    ", isVideo='" + isVideo + '\'' +
                    ", browseCount='" + browseCount + '\'' +
                    ", giveTheThumbsupStatus='" + giveTheThumbsupStatus + '\'' +
                    ", paymentType='" + paymentType + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userPic='" + userPic + '\'' +
                    '}';
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }

        public String getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(String resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getBeltPic() {
            return beltPic;
        }

        public void setBeltPic(String beltPic) {
            this.beltPic = beltPic;
        }
    }
}

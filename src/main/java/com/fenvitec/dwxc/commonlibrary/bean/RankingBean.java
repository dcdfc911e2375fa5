/*
 * Holds one ranking module: a title, a large cover picture string and a list of
 * ModuleMoreContentList entries. Each entry describes one listed item with ids, pictures, name,
 * two prices, a ranking string and an activity tag. The outer fields have getters only, while each
 * entry has full setters.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RankingBean implements Serializable {
    /**
     * With no setters or constructor, these three fields stay null from Java code unless
     * deserialization or reflection fills them. Callers should null-check the list before
     * iterating it.
     */
    private String moduleTitle;
    private String contentCoverBigPic;
    private List<ModuleMoreContentList> moduleMoreContentList;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getContentCoverBigPic() {
        return contentCoverBigPic;
    }

    public List<ModuleMoreContentList> getModuleMoreContentList() {
        return moduleMoreContentList;
    }

    public static class ModuleMoreContentList implements Serializable {
        private String id;
        private String skuId;
        private String pic;
        private String beltPic;
        private String name;
        /**
         * price and originalPrice are Strings, so comparing or subtracting them first needs
         * parsing. Double.parseDouble throws NumberFormatException on empty or non-numeric text
         * and NullPointerException on null.
         */
        private String price;
        private String originalPrice;
        /**
         * memberLevelPic is an int, unlike the picture fields around it, which are Strings; an
         * unset value reads as 0.
         */
        private int memberLevelPic;
        /**
         * ranking is kept as a String; this class neither computes it nor orders entries by it.
         */
        private String ranking;
        private String activityTag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBeltPic() {
            return beltPic;
        }

        public void setBeltPic(String beltPic) {
            this.beltPic = beltPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }
    }
}

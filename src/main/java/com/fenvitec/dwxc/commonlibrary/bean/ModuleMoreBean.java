/*
 * Carries one module's data for a "more" listing: a title, a large cover picture and a list of
 * product entries, each a ModuleMoreListBean. Both levels implement Serializable, so a whole
 * module, entries included, can go through Java serialization as long as the list itself is a
 * serializable implementation such as ArrayList. Every getter hands back the stored reference, so
 * changing a returned list or entry changes this bean too.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleMoreBean implements Serializable {
    private String contentCoverBigPic;
    /**
     * Null when never set, so callers must check for null before iterating; an empty list is a
     * separate case from an absent one.
     */
    private List<ModuleMoreListBean> moduleMoreProductList;
    private String moduleTitle;

    public String getContentCoverBigPic() {
        return contentCoverBigPic;
    }

    public void setContentCoverBigPic(String contentCoverBigPic) {
        this.contentCoverBigPic = contentCoverBigPic;
    }

    public List<ModuleMoreListBean> getModuleMoreProductList() {
        return moduleMoreProductList;
    }

    public void setModuleMoreProductList(List<ModuleMoreListBean> moduleMoreProductList) {
        this.moduleMoreProductList = moduleMoreProductList;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    /**
     * One product entry; prices are kept as text, so any arithmetic or comparison on price and
     * originalPrice needs parsing first, and nothing here checks their format.
     */
    public static class ModuleMoreListBean implements Serializable {
        private String activityTag;
        private String beltPic;
        private String id;
        /**
         * The only numeric field of the entry is an int, so an absent value reads as 0 and cannot
         * be told apart from an explicit 0.
         */
        private int memberLevelPic;
        private String name;
        private String originalPrice;
        private String pic;
        private String price;
        /**
         * ranking and rankingName are both text, so ordering by ranking needs parsing; compared as
         * strings, "10" sorts before "9".
         */
        private String ranking;
        private String rankingName;
        private String resourcesId;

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
    }

    public static class ModuleMoreProductListBean implements Serializable {
    }
}

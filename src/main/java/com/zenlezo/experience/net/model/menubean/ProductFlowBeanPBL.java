/*
 * Holds a titled list of flow items: a title, an icon and recipesFlowList, whose
 * RecipesFlowListBean entries hold the same fields as ModuleInfoBean.IndexAppContentListBean
 * except rankingPic. Every member is a plain getter or setter, so the list is null until set and
 * shared by reference, and the int fields read 0 when unset.
 */
package com.zenlezo.experience.net.model.menubean;

import java.util.List;

public class ProductFlowBeanPBL {

    /**
     * The field and its accessors all use the name moudleTitle, so any name-based mapping expects
     * moudleTitle, not moduleTitle.
     */
    private String moudleTitle;
    /**
     * Unlike ModuleInfoBean, the field name moduleIcon and its accessor names here match.
     */
    private String moduleIcon;
    /**
     * getRecipesFlowList returns this same list object, so a caller's edits to it change this
     * bean.
     */
    private List<RecipesFlowListBean> recipesFlowList;

    public List<RecipesFlowListBean> getRecipesFlowList() {
        return recipesFlowList;
    }

    public void setRecipesFlowList(List<RecipesFlowListBean> recipesFlowList) {
        this.recipesFlowList = recipesFlowList;
    }

    public String getMoudleTitle() {
        return moudleTitle;
    }

    public void setMoudleTitle(String moudleTitle) {
        this.moudleTitle = moudleTitle;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    /**
     * One flow item; every field has a concrete type, so no cast is needed, and it has no Drawable
     * field.
     */
    public static class RecipesFlowListBean {

        private int id;
        private int linkedType;
        private String recipesName;
        private String recipesPic;
        private String recipesVideo;
        /**
         * An int flag separate from recipesVideo; nothing checks that a video address is present
         * when this is set.
         */
        private int isVideo;
        private int browseCount;
        private int giveTheThumbsup;
        /**
         * Separate from the giveTheThumbsup count; updating the count does not change this status.
         */
        private int giveTheThumbsupStatus;
        private String userName;
        private String userPic;
        private int tags;
        /**
         * An int that reads 0 when never set, as does tags above.
         */
        private int paymentType;

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public int getTags() {
            return tags;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLinkedType() {
            return linkedType;
        }

        public void setLinkedType(int linkedType) {
            this.linkedType = linkedType;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public String getRecipesVideo() {
            return recipesVideo;
        }

        public void setRecipesVideo(String recipesVideo) {
            this.recipesVideo = recipesVideo;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getGiveTheThumbsup() {
            return giveTheThumbsup;
        }

        public void setGiveTheThumbsup(int giveTheThumbsup) {
            this.giveTheThumbsup = giveTheThumbsup;
        }

        public int getGiveTheThumbsupStatus() {
            return giveTheThumbsupStatus;
        }

        public void setGiveTheThumbsupStatus(int giveTheThumbsupStatus) {
            this.giveTheThumbsupStatus = giveTheThumbsupStatus;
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
    }
}

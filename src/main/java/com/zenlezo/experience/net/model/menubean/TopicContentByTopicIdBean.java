/*
 * Holds a topic's header strings plus two lists of the same nested item type, whose items carry
 * per-entry recipe and user fields. Callers set or read the header fields and the two lists
 * independently. The lists are stored and returned by reference, so adding to a returned list
 * changes the bean's own list. Nothing links indexRecipesList to topicContents, so an item added
 * to one does not appear in the other.
 */
package com.zenlezo.experience.net.model.menubean;

import java.util.List;

public class TopicContentByTopicIdBean {

    /**
     * The header fields are plain Strings with no link between them, so name and topicName, or
     * coverPic and mainPic, can hold different values or be null separately.
     */
    private String name;
    private String coverPic;
    private String introduceDesc;
    private String topicName;
    private String mainPic;
    private String introduction;
    /**
     * Both lists start as null, so calling size() or iterating over a getter's result before the
     * matching setter runs throws NullPointerException; an empty list and null are different
     * states.
     */
    private List<TopicContentsBean> indexRecipesList;
    private List<TopicContentsBean> topicContents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getIntroduceDesc() {
        return introduceDesc;
    }

    public void setIntroduceDesc(String introduceDesc) {
        this.introduceDesc = introduceDesc;
    }

    /**
     * Hands back the stored list itself, not a copy, so edits through it reach this bean.
     */
    public List<TopicContentsBean> getIndexRecipesList() {
        return indexRecipesList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here;
     * passing null clears it.
     */
    public void setIndexRecipesList(List<TopicContentsBean> indexRecipesList) {
        this.indexRecipesList = indexRecipesList;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Also returns the live list, so removing from the result removes from this bean.
     */
    public List<TopicContentsBean> getTopicContents() {
        return topicContents;
    }

    public void setTopicContents(List<TopicContentsBean> topicContents) {
        this.topicContents = topicContents;
    }

    /**
     * The item type shared by both lists; being static, it can be created with no outer instance
     * and holds no link back to the topic that contains it.
     */
    public static class TopicContentsBean {
        private int id;
        private String recipesName;
        private int browseCount;
        private int collectionCount;
        private int isExistVideo;
        /**
         * linkedType, isVideo and isExistVideo are separate ints defaulting to 0; setting one does
         * not update the others.
         */
        private int linkedType;
        private String recipesPic;
        private String recipesVideo;
        private int isVideo;
        private String topicIntroduction;
        private String topicMainPic;
        private String img;
        private String userName;
        private String headImg;
        private int giveTheThumbsup;
        private int giveTheThumbsupStatus;
        /**
         * whetherLike is a String here while the like counters beside it are ints, so reading it
         * as a number needs Integer.parseInt, which throws NumberFormatException on null or
         * non-digit text.
         */
        private String whetherLike;
        private String userPic;
        /**
         * tags is an int in this item, while RecipesInfosBean keeps tags as a String, so tag text
         * from there cannot be stored here without conversion.
         */
        private int tags;

        /**
         * paymentType's accessors come before its field; Java lets the field be declared later in
         * the class body, and it defaults to 0.
         */
        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        private int paymentType;

        public String getWhetherLike() {
            return whetherLike;
        }

        public void setWhetherLike(String whetherLike) {
            this.whetherLike = whetherLike;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopicMainPic() {
            return topicMainPic;
        }

        public void setTopicMainPic(String topicMainPic) {
            this.topicMainPic = topicMainPic;
        }

        public String getTopicIntroduction() {
            return topicIntroduction;
        }

        public void setTopicIntroduction(String topicIntroduction) {
            this.topicIntroduction = topicIntroduction;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIsExistVideo() {
            return isExistVideo;
        }

        public void setIsExistVideo(int isExistVideo) {
            this.isExistVideo = isExistVideo;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getLinkedType() {
            return linkedType;
        }

        public void setLinkedType(int linkedType) {
            this.linkedType = linkedType;
        }

        /**
         * recipesPic, recipesVideo, img, headImg and userPic are independent Strings, so any of
         * them may be null while the others are set.
         */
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

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        /**
         * Returns 0 when setTags has not been called, since an int field cannot be null.
         */
        public int getTags() {
            return tags;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }
    }
}

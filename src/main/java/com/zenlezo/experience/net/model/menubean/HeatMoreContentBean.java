/*
 * Models one content item with name, pictures, author, video and like fields, plus view and
 * collection counts, all read and written through getters and setters that do no checks.
 * rankingPic is transient, so Java serialization and Gson's default rules leave it out, and it is
 * set only through setRankingPic. Fields typed Object may hold any type or null, and int counters
 * read 0 when unset.
 */
package com.zenlezo.experience.net.model.menubean;

import android.graphics.drawable.Drawable;

public class HeatMoreContentBean {

    /**
     * Because of transient, a copy that goes through serialization and back has rankingPic null,
     * and the Drawable must be set again after each such trip.
     */
    private transient Drawable rankingPic;

    public String getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(String isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    /**
     * A String flag kept apart from the int isVideo and from recipesVideo; nothing here keeps the
     * three consistent.
     */
    private String isExistVideo;

    public String getWhetherLike() {
        return whetherLike;
    }

    public void setWhetherLike(String whetherLike) {
        this.whetherLike = whetherLike;
    }

    /**
     * A String, separate from the int giveTheThumbsupStatus; setting one leaves the other
     * unchanged.
     */
    private String whetherLike;

    public Drawable getRankingPic() {
        return rankingPic;
    }

    public void setRankingPic(Drawable rankingPic) {
        this.rankingPic = rankingPic;
    }

    private int id;
    private String recipesName;
    private Object recipesClassName;
    private Object recipesClassId;

    /**
     * Typed Object, so the id may arrive as any type and must be cast or converted before use.
     */
    private Object cookTypeId;

    private Object cookTypeName;
    private String recipesPic;
    private String userName;
    private Object releaseType;
    private Object paymentType;
    private Object createName;
    /**
     * A String here, unlike the Object createTime in HeatModuleBean.RmsRecipesBean; no parsing or
     * format check is done.
     */
    private String createTime;
    private Object showStatus;
    private Object type;
    /**
     * Plain int counters with no range check; they read 0 when unset, so a real zero and a missing
     * count look the same.
     */
    private int browseCount;
    private int collectionCount;
    private String userPic;
    private int linkedType;
    private String recipesVideo;
    /**
     * An int, separate from the String isExistVideo; each can be set without the other.
     */
    private int isVideo;
    /**
     * A like count, with giveTheThumbsupStatus as its own int; a setter never changes the other
     * field.
     */
    private int giveTheThumbsup;
    private int giveTheThumbsupStatus;
    /**
     * A single int, not a list, so each item carries one tags value.
     */
    private int tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public Object getRecipesClassName() {
        return recipesClassName;
    }

    public void setRecipesClassName(Object recipesClassName) {
        this.recipesClassName = recipesClassName;
    }

    public Object getRecipesClassId() {
        return recipesClassId;
    }

    public void setRecipesClassId(Object recipesClassId) {
        this.recipesClassId = recipesClassId;
    }

    public Object getCookTypeId() {
        return cookTypeId;
    }

    public void setCookTypeId(Object cookTypeId) {
        this.cookTypeId = cookTypeId;
    }

    public Object getCookTypeName() {
        return cookTypeName;
    }

    public void setCookTypeName(Object cookTypeName) {
        this.cookTypeName = cookTypeName;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(Object releaseType) {
        this.releaseType = releaseType;
    }

    public Object getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Object paymentType) {
        this.paymentType = paymentType;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Object showStatus) {
        this.showStatus = showStatus;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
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

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }
}

/*
 * Holds one recipe's list-row data as flat mutable fields, each reached through its own getter and
 * setter, which move values in and out with no checks. Several names and ids that RecipesListBean
 * types as String or int are Object here, so callers must cast after reading. The counts and the
 * like and video fields are ints that default to 0.
 */
package com.zenlezo.experience.net.model.menubean;

public class RmsRecipesListBean {
    private int id;
    private String recipesName;
    /**
     * recipesClassName through cookTypeName are Object; a stored String must be cast back with
     * (String) or read with String.valueOf, which turns null into the text "null".
     */
    private Object recipesClassName;
    private Object recipesClassId;
    private Object cookTypeId;
    private Object cookTypeName;
    private String recipesPic;
    private String userName;
    /**
     * releaseType, createName, showStatus and type are Object too, so each defaults to null rather
     * than 0.
     */
    private Object releaseType;
    private int paymentType;
    private Object createName;
    /**
     * createTime is an Object here, not a long, so reading it as a number needs a cast such as
     * ((Number) value).longValue(), which throws NullPointerException when it is null and
     * ClassCastException when it holds text.
     */
    private Object createTime;
    private Object showStatus;
    private Object type;
    private int browseCount;
    private int collectionCount;
    private String userPic;
    /**
     * isExistVideo and whetherLike are ints, so absent values read as 0; TopicContentsBean keeps
     * whetherLike as a String, so copying between the two needs a conversion.
     */
    private int isExistVideo;
    private int whetherLike;
    private int chefAuthStatus;
    private int giveTheThumbsup;
    /**
     * Sits beside giveTheThumbsup; both default to 0, and each setter writes only its own field,
     * so changing one never changes the other.
     */
    private int giveTheThumbsupStatus;

    public int getGiveTheThumbsupStatus() {
        return giveTheThumbsupStatus;
    }

    public void setGiveTheThumbsupStatus(int giveTheThumbsupStatus) {
        this.giveTheThumbsupStatus = giveTheThumbsupStatus;
    }

    public int getGiveTheThumbsup() {
        return giveTheThumbsup;
    }

    public void setGiveTheThumbsup(int giveTheThumbsup) {
        this.giveTheThumbsup = giveTheThumbsup;
    }

    public int getChefAuthStatus() {
        return chefAuthStatus;
    }

    public void setChefAuthStatus(int chefAuthStatus) {
        this.chefAuthStatus = chefAuthStatus;
    }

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

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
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

    /**
     * Counts are plain ints, so values past 2147483647 cannot be held and negatives are kept as
     * given.
     */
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

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public int getWhetherLike() {
        return whetherLike;
    }

    /**
     * Accepts any int and overwrites the previous value.
     */
    public void setWhetherLike(int whetherLike) {
        this.whetherLike = whetherLike;
    }
}

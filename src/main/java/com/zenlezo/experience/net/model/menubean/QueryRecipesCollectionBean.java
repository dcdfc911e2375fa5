/*
 * Serializable bean for one recipe entry. Its counts, flags, ids and display text are all held as
 * Strings, except paymentType, which is an int. Getters return and setters store values unchanged,
 * with no parsing.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class QueryRecipesCollectionBean implements Serializable {
    /**
     * browseCount and collectionCount are text, so incrementing or sorting them needs parsing;
     * comparing "9" and "12" as strings ranks "9" higher.
     */
    private String browseCount;
    private String collectionCount;
    private String headImg;
    /**
     * ifThumbsUp and isExistVideo hold flag values as text, so a check must compare string
     * contents, and null stands for a value that was never set.
     */
    private String ifThumbsUp;
    private String isExistVideo;
    /**
     * Int-coded with no range check; it reads 0 when never set.
     */
    private int paymentType;
    private String recipesId;
    private String recipesName;
    private String recipesPic;
    private String userName;

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIfThumbsUp() {
        return ifThumbsUp;
    }

    public void setIfThumbsUp(String ifThumbsUp) {
        this.ifThumbsUp = ifThumbsUp;
    }

    public String getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(String isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(String recipesId) {
        this.recipesId = recipesId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Serializable recipe entry with both an id and a recipesId, plus a name, picture, collection and
 * browse counts, a video field, a checked flag and releaseContent. Each field has a getter and a
 * setter, and neither constructor checks or converts anything.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class CookbookBean implements Serializable {
    /**
     * id and recipesId are separate fields, and the bean never copies one into the other.
     */
    private int id;
    private int recipesId;
    private String recipesName;
    /**
     * The counts are int here, unlike ArticleBean's String counts, so they can be used in
     * arithmetic directly.
     */
    private int collectionCount;
    private int browseCount;
    private String recipesPic;
    /**
     * isExistVideo is an int, not a boolean; the bean gives 0 or 1 no fixed meaning, so callers
     * decide how to read it.
     */
    private int isExistVideo;
    /**
     * checked starts as false when the no-argument constructor is used.
     */
    private boolean checked;
    private int releaseContent;

    public CookbookBean() {
    }

    /**
     * Sets every field except releaseContent, which stays 0 until setReleaseContent is called.
     */
    public CookbookBean(int id, int recipesId, String recipesName, int collectionCount, int browseCount, String recipesPic, int isExistVideo, boolean checked) {
        this.id = id;
        this.recipesId = recipesId;
        this.recipesName = recipesName;
        this.collectionCount = collectionCount;
        this.browseCount = browseCount;
        this.recipesPic = recipesPic;
        this.isExistVideo = isExistVideo;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(int releaseContent) {
        this.releaseContent = releaseContent;
    }
}

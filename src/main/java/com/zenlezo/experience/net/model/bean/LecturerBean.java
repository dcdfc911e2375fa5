/*
 * Holds a lecturer's id, name, picture URL, explanation text and recipe list with plain accessors.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class LecturerBean implements Serializable {
    private String explains;
    private String id;
    private String pictureUrl;
    private List<RecipesListBean> recipesList;
    private String username;

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<RecipesListBean> getRecipesList() {
        return recipesList;
    }

    public void setRecipesList(List<RecipesListBean> recipesList) {
        this.recipesList = recipesList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Declares no fields, so each entry of recipesList keeps only its place and count when Gson
     * fills it. LecturerInfoBean has its own RecipesListBean with name and cover fields, and the
     * two are distinct types.
     */
    public static class RecipesListBean implements Serializable {
    }
}

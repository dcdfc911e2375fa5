/*
 * Holds a lecturer's detail record: profile, company, description, explanation, work, picture URL
 * and username, plus a list of recipes, each with a name and a cover picture. All values are
 * strings kept as received. The nested RecipesListBean is Serializable, so the whole record, list
 * included, can go through Java serialization.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class LecturerInfoBean implements Serializable {
    private String chefProfile;
    private String company;
    private String describes;
    private String explains;
    private String pictureUrl;
    /**
     * Elements are LecturerInfoBean.RecipesListBean, not the field-less
     * LecturerBean.RecipesListBean, so the two lists cannot be assigned to each other.
     */
    private List<RecipesListBean> recipesList;
    private String username;
    private String work;

    public String getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(String chefProfile) {
        this.chefProfile = chefProfile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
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

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    /**
     * Holds two string fields; an entry without coverPicture keeps it null, so code that loads the
     * image needs a null check.
     */
    public static class RecipesListBean implements Serializable {
        private String recipesName;
        private String coverPicture;

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }
    }
}

/*
 * Wraps a list of rows, each with a recipe picture, name and id, a user picture and name, two
 * count strings and an int releaseContent. The outer type holds nothing beyond that list, and both
 * types implement Serializable.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class GuessLikeBean implements Serializable {
    /**
     * Null until setList is called; the list is stored as passed, not copied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row; every field has a getter and setter and starts null, except
     * releaseContent, which starts at 0.
     */
    public static class ListBean implements Serializable {
        private String recipesPic;
        private String recipesName;
        /**
         * browseCount and collectionCount are Strings, so sorting or summing them needs parsing
         * and a null check first.
         */
        private String browseCount;
        private String collectionCount;
        /**
         * The only primitive in the row, so an absent value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int releaseContent;
        private String recipeId;
        private String userPic;
        private String userName;

        public String getRecipesPic() {
            return recipesPic;
        }

        public void setRecipesPic(String recipesPic) {
            this.recipesPic = recipesPic;
        }

        public String getRecipesName() {
            return recipesName;
        }

        public void setRecipesName(String recipesName) {
            this.recipesName = recipesName;
        }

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

        public int getReleaseContent() {
            return releaseContent;
        }

        public void setReleaseContent(int releaseContent) {
            this.releaseContent = releaseContent;
        }

        public String getRecipeId() {
            return recipeId;
        }

        public void setRecipeId(String recipeId) {
            this.recipeId = recipeId;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

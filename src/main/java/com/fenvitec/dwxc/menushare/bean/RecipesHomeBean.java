/*
 * A Serializable holder that groups three lists and one text field. recipeList and
 * homeUpRecipeList share the RecipeListBean type, so code that shows one entry type can serve both
 * lists. The nested types are Serializable, so the whole object graph can be serialized in one
 * piece. Setters store the caller's lists as they are, without copying.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recipe home page: top banners, the recipe list and the classes shown above it (homeUpRecipeList).
 */
public class RecipesHomeBean implements Serializable {
    /**
     * Each list stays null until its setter runs, so readers need a null check before iterating.
     */
    private List<BannerInfoListBean> bannerInfoList;
    private List<RecipeListBean> recipeList;
    private List<RecipeListBean> homeUpRecipeList;
    private String info;

    public List<BannerInfoListBean> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfoListBean> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public List<RecipeListBean> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(List<RecipeListBean> recipeList) {
        this.recipeList = recipeList;
    }

    public List<RecipeListBean> getHomeUpRecipeList() {
        return homeUpRecipeList;
    }

    public void setHomeUpRecipeList(List<RecipeListBean> homeUpRecipeList) {
        this.homeUpRecipeList = homeUpRecipeList;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * One banner entry. sort is a String, so ordering by it compares text, not numbers: "10" comes
     * before "9".
     */
    public static class BannerInfoListBean implements Serializable {
        private String url;
        private String img;
        private String sort;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The recipe id is a String here while the author id, userId, is a long; the two kinds of id
     * need different handling when compared or passed on.
     */
    public static class RecipeListBean implements Serializable {
        private String recipeId;
        private String url;
        private String recipesPic;
        private String recipesName;
        private long userId;
        private String userPic;
        private String userName;
        /**
         * The browse count is kept as text. It can be shown as is, but it must be parsed before
         * any arithmetic.
         */
        private String browseCount;
        private int releaseContent;
        /**
         * The follow state is a String here, whereas WorkDetailBean keeps its follow flags as
         * ints.
         */
        private String isFollow;

        public String getRecipeId() {
            return recipeId;
        }

        public void setRecipeId(String recipeId) {
            this.recipeId = recipeId;
        }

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

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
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

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public int getReleaseContent() {
            return releaseContent;
        }

        public void setReleaseContent(int releaseContent) {
            this.releaseContent = releaseContent;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * The getter and setter for url sit at the end, but the field is declared second; this
         * order has no effect on behaviour.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

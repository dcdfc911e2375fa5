package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A Serializable holder of one recipe entry: its id, picture, name, the author's picture and name,
 * a browse count and releaseContent. The id and browse count are Strings, and releaseContent is an
 * int. It has the same fields as RecipesHomeBean.RecipeListBean except userId, url and isFollow.
 * The List import is unused, and every member is a plain getter or setter.
 */
public class NewCookMethodBean implements Serializable {
    private String id;
    private String recipesPic;
    private String recipesName;
    private String userPic;
    private String userName;
    private String browseCount;
    private int releaseContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}

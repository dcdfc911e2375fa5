/*
 * Holds one recipe card: the recipe's name, picture and id, a browse count, and the posting user's
 * name and picture.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class SeasonalBean implements Serializable {
    /**
     * browseCount is a String, so it is shown exactly as supplied. Any numeric use needs an
     * explicit parse, which throws NumberFormatException for non-numeric text.
     */
    private String browseCount;
    private String id;
    private String recipesName;
    private String recipesPic;
    private String userName;
    private String userPic;

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}

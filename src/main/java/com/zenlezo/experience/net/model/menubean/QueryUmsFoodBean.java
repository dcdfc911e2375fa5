/*
 * Serializable bean with three String fields (a recipe name, a picture and returnContentList),
 * each behind a getter and setter that store and return values unchanged.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class QueryUmsFoodBean implements Serializable {
    private String recipesName;
    private String recipesPic;
    /**
     * A single String despite the list-like name, so any structure inside it must be parsed by the
     * reader.
     */
    private String returnContentList;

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

    public String getReturnContentList() {
        return returnContentList;
    }

    public void setReturnContentList(String returnContentList) {
        this.returnContentList = returnContentList;
    }
}

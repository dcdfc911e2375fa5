/*
 * Holds a recipe's picture text, its name and an int releaseContent, with plain accessors.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

public class SearchMenuBean implements Serializable {
    private String recipesPic;
    private String recipesName;
    /**
     * Primitive int, so an unset value reads 0; the class gives the numbers no meaning of its own.
     */
    private int releaseContent;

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

    public int getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(int releaseContent) {
        this.releaseContent = releaseContent;
    }
}

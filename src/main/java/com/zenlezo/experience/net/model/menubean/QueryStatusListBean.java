/*
 * Serializable bean for one recipe entry with text counts, a name, a picture, an int id and a
 * boolean delete value, each behind plain accessors.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class QueryStatusListBean implements Serializable {
    /**
     * browseCount and collectionCount are text and need parsing before any arithmetic.
     */
    private String browseCount;
    private String collectionCount;
    private boolean delete;
    private int id;
    private String recipesName;
    private String recipesPic;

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

    /**
     * isDelete and getDelete both return the same delete field, so either name reads it, and
     * setDelete changes what both return.
     */
    public boolean isDelete() {
        return delete;
    }
    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
}

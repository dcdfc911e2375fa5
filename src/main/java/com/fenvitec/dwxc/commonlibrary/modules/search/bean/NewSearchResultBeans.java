/*
 * Carries one search result as eleven String fields with plain getters and setters, in a recipe
 * group (recipe picture and name, user picture and name, browse count) and an item group (id,
 * picture, name, description, price, store id). Nothing links the two groups or checks any value,
 * so a field that was never set reads null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so Java serialization derives one from the
 * class shape, including its fields and non-private methods. Adding a field or accessor changes
 * that derived id, and older serialized copies then fail to read.
 */
public class NewSearchResultBeans implements Serializable {
    private String recipesPic;
    private String userPic;
    private String recipesName;
    private String userName;
    /**
     * Held as text, so sorting by it compares strings and "9" sorts after "10"; parse it before
     * ordering or adding.
     */
    private String browseCount;
    private String id;
    private String pic;
    private String name;
    private String description;
    private String price;
    private String storeId;

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

/*
 * Holds one entry of a user's recipe works list: an id, the recipe name, a text description, a
 * picture reference and a creation time kept as a string. Each value is read and written through
 * its own getter and setter, with no checks or conversion.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class RecipesUserWorksListBean implements Serializable {
    private String contentDes;
    private String contentPic;
    private String createTime;
    /**
     * A primitive int, so an instance that is never populated reads 0 rather than null.
     */
    private int id;
    private String recipesName;

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
}

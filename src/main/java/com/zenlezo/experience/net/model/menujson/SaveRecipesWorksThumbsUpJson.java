/*
 * Carries a user id, a recipe id and a type, all strings, in (userId, recipesId, type) order;
 * recipesId is a String here rather than a number.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class SaveRecipesWorksThumbsUpJson implements Serializable {
    private String recipesId;
    private String type;
    private String userId;

    public SaveRecipesWorksThumbsUpJson() {
    }

    public SaveRecipesWorksThumbsUpJson(String userId, String recipesId, String type) {
        this.userId = userId;
        this.recipesId = recipesId;
        this.type = type;
    }
}

/*
 * Carries a user id, a user name and a recipe id, all strings, set through the constructor;
 * recipesId is a String here, while the footprint request holds it as an int.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class InsertRecipesCollectionJson implements Serializable {
    private String recipesId;
    private String userId;
    private String userName;

    public InsertRecipesCollectionJson() {
    }

    public InsertRecipesCollectionJson(String userId, String userName, String recipesId) {
        this.userId = userId;
        this.userName = userName;
        this.recipesId = recipesId;
    }
}

/*
 * Carries a user id and name with an int recipe id in (userId, userName, recipesId) constructor
 * order; the empty constructor leaves recipesId 0 and both strings null.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class InsertRecipesFootprintJson implements Serializable {
    private int recipesId;
    private String userId;
    private String userName;

    public InsertRecipesFootprintJson() {
    }

    public InsertRecipesFootprintJson(String userId, String userName, int recipesId) {
        this.userId = userId;
        this.userName = userName;
        this.recipesId = recipesId;
    }
}

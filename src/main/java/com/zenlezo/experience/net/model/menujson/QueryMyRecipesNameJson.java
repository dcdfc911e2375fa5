/*
 * Carries a user id, a recipe name and a type, all strings set in that order by the constructor,
 * so misordered arguments compile without complaint.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class QueryMyRecipesNameJson implements Serializable {
    private String recipesName;
    private String type;
    private String userId;

    public QueryMyRecipesNameJson() {
    }

    public QueryMyRecipesNameJson(String userId, String recipesName, String type) {
        this.userId = userId;
        this.recipesName = recipesName;
        this.type = type;
    }
}

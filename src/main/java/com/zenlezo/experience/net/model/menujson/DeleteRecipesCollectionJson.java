/*
 * Pairs a recipe id and a user id, both strings; recipesId comes first here, whereas the insert
 * request for a collection takes userId first, and a swap compiles silently.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class DeleteRecipesCollectionJson implements Serializable {
    private String recipesId;
    private String userId;

    public DeleteRecipesCollectionJson() {
    }

    public DeleteRecipesCollectionJson(String recipesId, String userId) {
        this.recipesId = recipesId;
        this.userId = userId;
    }
}

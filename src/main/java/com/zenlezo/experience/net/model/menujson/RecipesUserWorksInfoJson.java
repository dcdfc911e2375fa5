/*
 * Pairs an int record id with a user id, taken in (id, userId) order; the empty constructor leaves
 * id 0.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesUserWorksInfoJson implements Serializable {
    private int id;
    private String userId;

    public RecipesUserWorksInfoJson() {
    }

    public RecipesUserWorksInfoJson(int id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}

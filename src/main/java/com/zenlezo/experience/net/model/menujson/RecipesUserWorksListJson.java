/*
 * Carries a user id with a page index and a count in (userId, page, number) constructor order;
 * page and number are both ints and can be swapped silently.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesUserWorksListJson implements Serializable {
    private int number;
    private int page;
    private String userId;

    public RecipesUserWorksListJson() {
    }

    public RecipesUserWorksListJson(String userId, int page, int number) {
        this.userId = userId;
        this.page = page;
        this.number = number;
    }
}

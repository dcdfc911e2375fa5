/*
 * Carries a long recipe id, a page index, a count and a user id for a paged query; the constructor
 * takes recipesId first and userId last, and the empty constructor leaves every number at 0.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesEvaluateListByPageJson implements Serializable {
    private int number;
    private int page;
    private long recipesId;
    private String userId;

    public RecipesEvaluateListByPageJson() {
    }

    public RecipesEvaluateListByPageJson(long recipesId, int page, int number, String userId) {
        this.recipesId = recipesId;
        this.page = page;
        this.number = number;
        this.userId = userId;
    }
}

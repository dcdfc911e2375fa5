/*
 * Carries an int type, a user id, a page index and a count; the constructor takes type first, then
 * userId, page and number, and page and number are both ints, so swapping them compiles.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class QueryRecipesAttentionOrFansJson implements Serializable {
    private int number;
    private int page;
    private int type;
    private String userId;

    public QueryRecipesAttentionOrFansJson() {
    }

    public QueryRecipesAttentionOrFansJson(int type, String userId, int page, int number) {
        this.type = type;
        this.userId = userId;
        this.page = page;
        this.number = number;
    }
}

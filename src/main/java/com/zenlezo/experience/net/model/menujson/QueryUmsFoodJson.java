/*
 * Pairs a user id with a long record id, set only by the constructor; the empty constructor leaves
 * id 0.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class QueryUmsFoodJson implements Serializable {
    private long id;
    private String userId;

    public QueryUmsFoodJson() {
    }

    public QueryUmsFoodJson(String userId, long id) {
        this.userId = userId;
        this.id = id;
    }
}

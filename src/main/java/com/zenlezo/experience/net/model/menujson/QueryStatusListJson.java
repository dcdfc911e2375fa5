/*
 * Carries a type string, a user id, a page index and a count; type and userId are both strings and
 * come first, so callers must keep that order themselves.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class QueryStatusListJson implements Serializable {
    private int number;
    private int page;
    private String type;
    private String userId;

    public QueryStatusListJson() {
    }

    public QueryStatusListJson(String type, String userId, int page, int number) {
        this.type = type;
        this.userId = userId;
        this.page = page;
        this.number = number;
    }
}

package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class QueryUmsFoodJson implements Serializable {
    private String id;
    private String userId;

    public QueryUmsFoodJson() {
    }

    public QueryUmsFoodJson(String userId, String id) {
        this.userId = userId;
        this.id = id;
    }
}

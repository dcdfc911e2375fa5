/*
 * Pairs a user id with a type string; both are strings, so swapping the constructor's (userId,
 * type) arguments compiles without error.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class GetPurchaseListJson implements Serializable {
    private String type;
    private String userId;

    public GetPurchaseListJson() {
    }

    public GetPurchaseListJson(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }
}

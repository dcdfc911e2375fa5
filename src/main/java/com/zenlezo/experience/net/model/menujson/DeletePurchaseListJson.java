/*
 * Pairs a user id with a long record id; the constructor takes the user id first, and the empty
 * constructor leaves id 0 and userId null.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class DeletePurchaseListJson implements Serializable {
    private long id;
    private String userId;

    public DeletePurchaseListJson() {
    }

    public DeletePurchaseListJson(String userId, long id) {
        this.userId = userId;
        this.id = id;
    }
}

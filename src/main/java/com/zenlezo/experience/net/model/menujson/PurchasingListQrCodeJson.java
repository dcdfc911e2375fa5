/*
 * Carries a user id, a type string and a long recipe id, with one constructor that sets the recipe
 * and one that does not.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class PurchasingListQrCodeJson implements Serializable {
    private long recipesId;
    private String type;
    private String userId;

    public PurchasingListQrCodeJson() {
    }

    /**
     * Leaves recipesId at 0; only the three-argument constructor sets it.
     */
    public PurchasingListQrCodeJson(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }

    public PurchasingListQrCodeJson(String userId, long recipesId, String type) {
        this.userId = userId;
        this.recipesId = recipesId;
        this.type = type;
    }
}

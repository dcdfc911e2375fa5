/*
 * Wraps a single int recipe id; the no-argument constructor leaves it at 0.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesInfoQrCodeJson implements Serializable {
    private int recipesId;

    public RecipesInfoQrCodeJson() {
    }

    public RecipesInfoQrCodeJson(int recipesId) {
        this.recipesId = recipesId;
    }
}

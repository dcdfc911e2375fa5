package com.zenlezo.experience.net.model.malljson;

/**
 * Holds user, store and main category; mainCategory is a primitive int, so unlike the two ids it
 * cannot be null.
 */
public class StoreAllModuleJson {
    private String userId;
    private String storeId;
    private int mainCategory;

    public StoreAllModuleJson(String userId, String storeId, int mainCategory) {
        this.userId = userId;
        this.storeId = storeId;
        this.mainCategory = mainCategory;
    }
}

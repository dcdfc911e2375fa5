/*
 * Wraps a single int store id for a query.
 */
package com.zenlezo.experience.net.model.json;

public class StoreIdStoreFieldQueryJson {
    private int storeId;

    public StoreIdStoreFieldQueryJson(int storeId) {
        this.storeId = storeId;
    }
}

/*
 * Holds a paged request keyed by user and store; storeId is a String here, and the constructor
 * keeps every argument as given, null included, with no getters.
 */
package com.zenlezo.experience.net.model.malljson;

public class GetStoreWaterfallsJson {
    private String userId;
    private String storeId;
    private Integer page;
    private Integer number;
    private Integer mainCategory;

    public GetStoreWaterfallsJson(String userId, String storeId, Integer page, Integer number, Integer mainCategory) {
        this.userId = userId;
        this.storeId = storeId;
        this.page = page;
        this.number = number;
        this.mainCategory = mainCategory;
    }
}

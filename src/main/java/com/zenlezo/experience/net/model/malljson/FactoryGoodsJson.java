/*
 * Holds paging, user, store, classification and main-category values for one request, all fixed by
 * the constructor and kept unchanged, nulls included; storeId is an Integer here, and no getter
 * exposes any field.
 */
package com.zenlezo.experience.net.model.malljson;

public class FactoryGoodsJson {
    private Integer page;
    private Integer number;
    private String userId;
    private Integer storeId;
    private String classificationId;
    private Integer mainCategory;

    public FactoryGoodsJson(Integer page, Integer number, String userId, Integer storeId, String classificationId, Integer mainCategory) {
        this.page = page;
        this.number = number;
        this.userId = userId;
        this.storeId = storeId;
        this.classificationId = classificationId;
        this.mainCategory = mainCategory;
    }
}

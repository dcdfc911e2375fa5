/*
 * Carries a banner query's store id and int type. The one-argument constructor sets only type,
 * leaving storeId null until setStoreId is called.
 */
package com.zenlezo.experience.net.model.json;

import java.io.Serializable;

public class AppBannerQueryJson implements Serializable {
    private String storeId;
    private int type;

    public AppBannerQueryJson() {
    }

    public AppBannerQueryJson(int type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one banner entry with plain accessors: content and link URLs, a resource id, type and
 * name, and a store id.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class AppBannerQueryBean implements Serializable {
    private String contentUrl;
    /**
     * These are ints, so missing values read as 0. resourcesType is an int here but a String in
     * StartUpAdvertiseBean and AppAdvertiseDTO.
     */
    private int resourcesId;
    private int resourcesType;
    private String resourcesName;
    /**
     * storeId is a String here, while AppAdvertiseDTO stores it as an int.
     */
    private String storeId;
    private String url;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

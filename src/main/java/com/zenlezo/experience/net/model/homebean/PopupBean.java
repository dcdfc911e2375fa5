/*
 * Holds the data for a popup: a target url and a content url, the resource id, name and type, and
 * a store id.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class PopupBean implements Serializable {
    private String contentUrl;
    private String resourcesId;
    private String resourcesName;
    /**
     * resourcesType is an int, so an unset type reads as 0, while the string fields beside it read
     * as null when unset.
     */
    private int resourcesType;
    /**
     * storeId is kept as a String here, unlike the Integer used in ScrollBean.
     */
    private String storeId;
    private String url;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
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

/*
 * Describes one scrolling item: a display name, a color value kept as text, target urls, the
 * resource id, name and type, and an optional store id.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class ScrollBean implements Serializable {
    /**
     * colorValue is stored as given and never parsed, so any format check or conversion to a color
     * int falls to the caller.
     */
    private String colorValue;
    private String contentUrl;
    /**
     * id and resourcesId are both strings held separately, and setting one never touches the
     * other.
     */
    private String id;
    private String name;
    private String resourcesId;
    private String resourcesName;
    private String resourcesType;
    /**
     * storeId is a boxed Integer, so an absent store stays null instead of 0. Auto-unboxing
     * getStoreId into an int throws NullPointerException when it is null.
     */
    private Integer storeId;
    private String url;

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

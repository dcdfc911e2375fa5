/*
 * Holds one item with a name, an id, a target url and a content url, the resource id, name and
 * type, and a store id kept as text.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class VpMianBean implements Serializable {
    private String contentUrl;
    /**
     * id is a String while resourcesId is an int, and the two are independent fields.
     */
    private String id;
    private String name;
    /**
     * resourcesId and resourcesType are ints here, so unset values read as 0. ScrollBean keeps the
     * same two fields as strings, so copying between the two classes needs String.valueOf or
     * Integer.parseInt.
     */
    private int resourcesId;
    private String resourcesName;
    private int resourcesType;
    private String storeId;
    private String url;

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

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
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

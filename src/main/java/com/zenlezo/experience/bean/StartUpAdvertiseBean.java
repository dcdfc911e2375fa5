/*
 * Describes one startup advertisement resource as plain fields with accessors: where its content
 * and link live, which resource it is, and two integer status codes whose meaning is set outside
 * this class.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class StartUpAdvertiseBean implements Serializable {
    private String contentUrl;
    /**
     * resourcesId is a String here, but AppAdvertiseDTO keeps it as an Integer and
     * AppBannerQueryBean as an int, so copying it between these types needs a conversion.
     */
    private String resourcesId;
    private String resourcesName;
    private String resourcesType;
    /**
     * These are primitive ints, so an absent or null value reads as 0, the same as an explicit 0.
     */
    private int showStatus;
    private int status;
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

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

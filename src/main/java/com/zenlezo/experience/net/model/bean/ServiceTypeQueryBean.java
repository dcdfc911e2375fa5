/*
 * Serializable holder for one service type entry: a String id, a name, a picture URL, a target URL
 * and an int urlType, each behind a plain getter and setter. The id is text here, while urlType is
 * an int that defaults to 0 until set.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class ServiceTypeQueryBean implements Serializable {
    private String id;
    private String name;
    private String pictureUrl;
    private String url;
    private int urlType;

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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}

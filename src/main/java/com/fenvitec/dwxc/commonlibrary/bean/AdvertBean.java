/*
 * Serializable advert holding an image, a link and a title as strings, each null until its setter
 * runs.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class AdvertBean implements Serializable {
    private String img;
    private String url;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Image and link pair with a getter and setter each; both start null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class BannerBeanT implements Serializable {
    private String img;
    private String url;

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
}

/*
 * Single-string holder for an img value with a getter and setter; img starts null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class GuideBean implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

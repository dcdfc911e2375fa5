package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * One member level a card is open to: its icon and name.
 */
public class UserTypeBean implements Serializable {
    private int img;
    private String name;

    public UserTypeBean() {
    }

    public UserTypeBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

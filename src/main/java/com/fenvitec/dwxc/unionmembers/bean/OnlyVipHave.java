/*
 * Holds one image string, null until set; there is no other state.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 仅会员拥有（/memberUnion/timeLimitedPic）的图片
 */
public class OnlyVipHave implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

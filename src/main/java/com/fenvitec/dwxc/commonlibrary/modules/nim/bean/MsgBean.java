package com.fenvitec.dwxc.commonlibrary.modules.nim.bean;

import java.io.Serializable;

/**
 * Title and text of a notice message (account, card, coupon, points, sign-in, system).
 */
public class MsgBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

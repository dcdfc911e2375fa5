package com.fenvitec.dwxc.commonlibrary.modules.nim.bean;

import java.io.Serializable;

/**
 * A shipping notice: title, text, the order id, a picture and the carrier's name.
 */
public class LogisticsBean implements Serializable {
    private String title;
    private String content;
    private String id;
    private String pic;
    private String companyName;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}

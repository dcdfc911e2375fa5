/*
 * Plain holder for an int id and three text fields, with a getter and a setter for each.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * One help article: its title, its HTML content and the customer-service link.
 */
public class SinglePageinfo implements Serializable {
    private int id;
    private String title;
    /**
     * Stored exactly as given; nothing here escapes or parses the text, so whoever renders it
     * decides how markup is handled.
     */
    private String content;
    private String serviceURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }
}

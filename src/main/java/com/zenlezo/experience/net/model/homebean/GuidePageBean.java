/*
 * Serializable pair of a name and a URL string, each stored and returned unchanged by a plain
 * getter and setter.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class GuidePageBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

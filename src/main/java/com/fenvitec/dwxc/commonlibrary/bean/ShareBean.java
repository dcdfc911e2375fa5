/*
 * Holds a url, name, describe text and pic as four plain Serializable strings. Each starts null,
 * and the setters store values as given, with no check that the url is well formed.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String url;
    private String name;
    private String describe;
    private String pic;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

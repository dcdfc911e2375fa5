package com.fenvitec.dwxc.commonlibrary.modules.nim.bean;

import java.io.Serializable;

/**
 * A recipe card: title, text, the recipe id and its picture.
 */
public class MenuBean implements Serializable {
    private String title;
    private String content;
    private String id;
    private String pic;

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
}

/*
 * Describes one picture entry with its image string, a numeric type, a URL and a length;
 * QueryOneCommentBean keeps a list of these.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String pic;
    /**
     * type and length are ints that read 0 when never set, so 0 also stands for a missing value.
     */
    private int type;
    private String url;
    private int length;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}

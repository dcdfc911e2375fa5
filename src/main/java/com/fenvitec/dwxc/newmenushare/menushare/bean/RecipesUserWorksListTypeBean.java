/*
 * Pairs a pic string with an int type through plain accessors; type is primitive, so when never
 * set it reads 0, not null.
 */
package com.fenvitec.dwxc.newmenushare.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class RecipesUserWorksListTypeBean implements Serializable {
    private String pic;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

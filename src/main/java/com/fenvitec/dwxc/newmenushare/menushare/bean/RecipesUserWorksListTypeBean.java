package com.fenvitec.dwxc.newmenushare.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class RecipesUserWorksListTypeBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

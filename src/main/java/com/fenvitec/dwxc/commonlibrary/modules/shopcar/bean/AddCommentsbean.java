/*
 * Holds a list of integer ids and an int type; it has setters only, so its fields are read back
 * solely through serialization or reflection.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.util.List;

public class AddCommentsbean implements Serializable {
    private List<Integer> ids;
    private int type;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setType(int type) {
        this.type = type;
    }

}

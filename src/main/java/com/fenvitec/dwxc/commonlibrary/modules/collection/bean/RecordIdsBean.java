/*
 * Pairs a list of int ids with one int type, so several ids share one type. The list is kept by
 * reference and starts null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.bean;

import java.io.Serializable;
import java.util.List;

public class RecordIdsBean implements Serializable {
    private List<Integer> ids;
    private int type;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

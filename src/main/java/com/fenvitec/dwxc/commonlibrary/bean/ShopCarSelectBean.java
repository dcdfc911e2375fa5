/*
 * Pairs a list of integer ids with one int status; the getter returns the very list stored, so
 * changes to it show through this object.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarSelectBean implements Serializable {
    private ArrayList<Integer> ids;
    private int status;

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

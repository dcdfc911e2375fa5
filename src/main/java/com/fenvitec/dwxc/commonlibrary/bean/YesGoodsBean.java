/*
 * Wraps a chlidList of NoGoodsBean entries with one check flag for the whole group. The setter
 * keeps the given list reference, and the list starts null while the flag starts false.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class YesGoodsBean implements Serializable {
    private List<NoGoodsBean> chlidList;
    private boolean check;

    public List<NoGoodsBean> getChlidList() {
        return chlidList;
    }

    public void setChlidList(List<NoGoodsBean> chlidList) {
        this.chlidList = chlidList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

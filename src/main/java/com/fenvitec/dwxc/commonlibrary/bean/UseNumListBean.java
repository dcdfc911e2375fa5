/*
 * A list row pairing a useNum string and an int id with a select flag that starts false. Because
 * the flag lives in the bean, a row's selected state travels with its data and is read through
 * getSelect.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class UseNumListBean implements Serializable {
    private String useNum;
    private boolean select;
    private int id;

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

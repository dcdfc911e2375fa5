/*
 * Pairs a check flag with an int value; both default to false and 0 when the bean is created
 * empty.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class NoGoodsBean implements Serializable {
    private boolean check;
    private int value;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

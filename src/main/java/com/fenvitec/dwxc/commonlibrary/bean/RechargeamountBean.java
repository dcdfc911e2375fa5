/*
 * Holds one selectable recharge option: an int id, a money String and a select flag that starts
 * false.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class RechargeamountBean implements Serializable {
    private int id;
    private String money;
    private boolean select;

    public RechargeamountBean() {
    }

    /**
     * Sets id and money only, leaving select false until setSelect(true). money stays text, so
     * "50" is not parsed here.
     */
    public RechargeamountBean(int id, String money) {
        this.id = id;
        this.money = money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

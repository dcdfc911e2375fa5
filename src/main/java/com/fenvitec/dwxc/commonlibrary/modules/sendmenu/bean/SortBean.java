package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

/**
 * A recipe class the sort screen offers; check is the screen's own choice state.
 */
public class SortBean implements Serializable {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class FlowBean implements Serializable {
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}

/*
 * A name, an icon and an int enjoy flag, each with a getter and a setter.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 会员卡上的一项权益，enjoyFlag 为 0 表示享有
 */
public class EquityListBean implements Serializable {
    private String name;
    private String icon;
    /**
     * Defaults to 0, the enjoyed value, so an entry whose flag was never set reads as enjoyed.
     */
    private int enjoyFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getEnjoyFlag() {
        return enjoyFlag;
    }

    public void setEnjoyFlag(int enjoyFlag) {
        this.enjoyFlag = enjoyFlag;
    }
}

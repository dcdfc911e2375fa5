/*
 * Holds one mutable boolean flag, which is false until setClose is called.
 */
package com.fenvitec.dwxc.menushare.bean;

public class MenuDetail {
    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}

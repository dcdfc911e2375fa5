/*
 * Event with one int index fixed at construction; it is not checked against the number of tabs.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * 切换首页底部标签的事件，index 为标签下标
 */
public class RxFirstBean {
    private int index;

    public RxFirstBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

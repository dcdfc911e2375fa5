/*
 * Event with one int type, fixed when built and only readable afterwards.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * 刷新浏览记录：type 为当前选中的标签页
 */
public class RxBusRecordBean {
    private int type;

    public RxBusRecordBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

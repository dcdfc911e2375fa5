/*
 * Event carrying one int id, fixed in the constructor and never changed, since there is no setter.
 */
package com.fenvitec.dwxc.commonlibrary.bus;

/**
 * 刷新专题页：专题页收到后按 id 重新加载
 */
public class RxBusRefreshSpecial {
    private int id;

    public RxBusRefreshSpecial(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

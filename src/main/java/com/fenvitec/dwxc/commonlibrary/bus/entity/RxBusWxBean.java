/*
 * Carries one int type, fixed at construction since there is no setter.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 微信分享传递
 */
public class RxBusWxBean {
    private int type;

    public RxBusWxBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

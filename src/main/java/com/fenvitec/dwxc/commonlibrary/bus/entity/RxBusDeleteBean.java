/*
 * Event holding one int type, set once in the constructor and read through getType.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * 删除收藏/足迹：type 为当前选中的标签页（0 商品，1 菜谱，2 文章）
 */
public class RxBusDeleteBean {
    private int type;

    public RxBusDeleteBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

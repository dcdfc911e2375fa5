/*
 * Event holding one int type fixed at construction; there is no setter to change it.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * 删除点赞记录的事件，type 为当前标签（0 产品文章，1 菜谱文章）
 */
public class RxBusDeleteLikeBean {
    private int type;

    public RxBusDeleteLikeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

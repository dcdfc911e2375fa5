/*
 * Event holding one keyword string, which the constructor stores as given, null or empty included.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 搜索关键字传递
 */
public class RxBusSearchBean {
    private String keyword;

    public RxBusSearchBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

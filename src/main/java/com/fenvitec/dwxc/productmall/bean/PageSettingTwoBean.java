/*
 * Adds an id to the paging pair; all three are ints with setters only, so any left unset stays 0.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;

/**
 * 按商家 id 分页的请求参数
 */
public class PageSettingTwoBean implements Serializable {
    private int id;
    private int pageNum;
    private int pageSize;

    public void setId(int id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

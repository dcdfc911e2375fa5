/*
 * Carries a page number and page size; only setters exist, so both values stay 0 until they are
 * set.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;

/**
 * 分页请求参数
 */
public class PageSettingBean implements Serializable {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

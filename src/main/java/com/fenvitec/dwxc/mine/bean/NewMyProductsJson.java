/*
 * Holds paging and filter parameters for a product list request: page number, page size, an
 * optional order status and a keyword.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class NewMyProductsJson implements Serializable {
    private int pageNum;
    private int pageSize;
    /**
     * Integer rather than int, so it can be left null, while pageNum and pageSize read as 0 when
     * they were never set.
     */
    private Integer orderStatus;
    private String keyword;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

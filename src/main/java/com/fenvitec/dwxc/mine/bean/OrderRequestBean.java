/*
 * Carries the parameters of a paged order query: an optional status filter, a keyword, and the
 * page number and size.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class OrderRequestBean implements Serializable {
    /** null when no status is set (全部): Gson then sends none. */
    private Integer orderStatus;
    private String keyword;
    /**
     * pageNum and pageSize are ints with no bounds check and read 0 when unset; they can never be
     * null, so they never drop out of the serialized form the way a null orderStatus does.
     */
    private int pageNum;
    private int pageSize;

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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
}

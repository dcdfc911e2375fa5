/*
 * Carries five int values, pageNum, pageSize, ifState, storeId and productId, through plain
 * getters and setters, and is Serializable so the whole set can be passed as one object.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ProductCommentBean implements Serializable {
    /**
     * Every field is a primitive int, so an unset value reads back as 0, not null. Callers cannot
     * tell an unset pageSize from an explicit 0.
     */
    private int pageNum;
    private int pageSize;
    private int ifState;
    private int storeId;
    private int productId;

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

    public int getIfState() {
        return ifState;
    }

    public void setIfState(int ifState) {
        this.ifState = ifState;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}

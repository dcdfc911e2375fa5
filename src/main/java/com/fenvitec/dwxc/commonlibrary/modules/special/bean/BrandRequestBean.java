/*
 * Carries paging request parameters, an id with page number and page size, through setters only;
 * any int left unset stays 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.bean;

import java.io.Serializable;

public class BrandRequestBean implements Serializable {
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

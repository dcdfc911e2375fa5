/*
 * Holds five int query values: pageNum and pageSize for paging, plus type, relationId and status.
 * Nothing is checked or given a default other than Java's 0, so a skipped setter leaves that field
 * at 0, and a pageSize of 0 is stored as is.
 */
package com.fenvitec.dwxc.commonlibrary.json;

import java.io.Serializable;

public class EvaluateListJson implements Serializable {
    private int pageNum;
    private int pageSize;
    private int type;
    private int relationId;
    private int status;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

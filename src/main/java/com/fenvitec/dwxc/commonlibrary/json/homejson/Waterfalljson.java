/*
 * A data holder for a paged waterfall query that carries a page size, a page number and a user id.
 * A second constructor also sets the user id.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

public class Waterfalljson {
    private int pageSize;
    private int pageNum;
    private String userId;
    public Waterfalljson(int pageSize, int pageNum) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.userId=userId;
    }

    public Waterfalljson(int pageSize, int pageNum, String userId) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.userId = userId;
    }
}

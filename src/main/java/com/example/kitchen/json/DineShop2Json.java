/*
 * Holds a page number and page size for a paged request, both fixed at construction.
 */
package com.example.kitchen.json;

public class DineShop2Json {

    /**
     * pageNum : 1
     * pageSize : 20
     */


    private int pageNum;
    private int pageSize;

    public DineShop2Json(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

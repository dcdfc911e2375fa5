/*
 * Holds a page number and page size, set once through the constructor.
 */
package com.example.kitchen.kitchenjson;

public class CookJson {

    private int pageNum;
    private int pageSize;


    public CookJson(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }


}

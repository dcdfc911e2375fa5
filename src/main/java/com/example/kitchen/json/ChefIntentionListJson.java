/*
 * Holds a page number and a page size, both fixed by the one constructor.
 */
package com.example.kitchen.json;

public class ChefIntentionListJson {


    /**
     * pageSize : 0
     * pageNum : 0
     */


    private int pageNum;
    private int pageSize;

    public ChefIntentionListJson(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

/*
 * Holds a user id and paging values; the constructor takes pageSize before pageIndex, and since
 * both are ints, swapped arguments still compile.
 */
package com.example.kitchen.json;

public class WithdrawalsRecordQueryJson {

    /**
     * userId : 0
     * pageSize : 0
     * pageIndex : 0
     */



    private int userId;
    private int pageSize;
    private int pageIndex;

    public WithdrawalsRecordQueryJson(int userId, int pageSize, int pageIndex) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}

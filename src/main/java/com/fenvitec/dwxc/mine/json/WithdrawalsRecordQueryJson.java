/*
 * Holds a user id together with a page size and a page index for a paged query, all set once in
 * the constructor.
 */
package com.fenvitec.dwxc.mine.json;

public class WithdrawalsRecordQueryJson {

    private int userId;
    private int pageSize;
    private int pageIndex;

    public WithdrawalsRecordQueryJson(int userId, int pageSize, int pageIndex) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}

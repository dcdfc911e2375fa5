/*
 * Holds a creation time window as two strings, plus a page size, a page index and a user id, all
 * fixed at construction. The strings are stored exactly as passed.
 */
package com.fenvitec.dwxc.mine.json;

public class SubUserQueryJson {

    private String createStartTime;
    private String createEndTime;
    private int pageSize;
    private int pageIndex;
    private int userId;

    public SubUserQueryJson(String createStartTime, String createEndTime, int pageSize, int pageIndex, int userId) {
        this.createStartTime = createStartTime;
        this.createEndTime = createEndTime;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.userId = userId;
    }
}

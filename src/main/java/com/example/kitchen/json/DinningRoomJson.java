/*
 * Holds paging values; the constructor takes pageNum first, though pageSize is declared first.
 */
package com.example.kitchen.json;

public class DinningRoomJson {

    private int pageSize;
    private int pageNum;

    public DinningRoomJson(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

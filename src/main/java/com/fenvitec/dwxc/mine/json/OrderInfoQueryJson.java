/*
 * Holds three integers, an id, a user id and a request type value, each set only in the
 * constructor.
 */
package com.fenvitec.dwxc.mine.json;

public class OrderInfoQueryJson {

    private int id;
    private int userId;
    private int requestTypes;

    public OrderInfoQueryJson(int id, int userId, int requestTypes) {
        this.id = id;
        this.userId = userId;
        this.requestTypes = requestTypes;
    }
}

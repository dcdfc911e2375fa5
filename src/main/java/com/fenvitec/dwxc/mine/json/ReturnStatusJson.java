/*
 * Pairs the orderSn string with a status string, both fixed at construction.
 */
package com.fenvitec.dwxc.mine.json;

public class ReturnStatusJson {

    private String orderSn;
    private String status;

    public ReturnStatusJson(String orderSn, String status) {
        this.orderSn = orderSn;
        this.status = status;
    }
}

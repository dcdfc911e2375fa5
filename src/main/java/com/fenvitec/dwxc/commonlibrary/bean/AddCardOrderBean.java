/*
 * Holds user, card and pay-type ids fixed by the constructor; only payType can be read back, and
 * any of them may be null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class AddCardOrderBean {
    private Integer userId;
    private Integer cardId;
    private Integer payType;

    public Integer getPayType() {
        return payType;
    }

    public AddCardOrderBean(Integer userId, Integer cardId, Integer payType) {
        this.userId = userId;
        this.cardId = cardId;
        this.payType = payType;
    }


}

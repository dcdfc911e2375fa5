/*
 * Holds the values for paying a booking order: user, pay type, card, order number and reserved id.
 */
package com.zenlezo.experience.net.model.json;

public class PayBookingOrderJson {
    private Integer userId;
    private Integer payType;
    private Integer cardId;
    private String orderNumber;
    /**
     * A String here, while userId, payType and cardId are Integers that may be null.
     */
    private String reservedId;

    public PayBookingOrderJson(Integer userId, Integer payType, Integer cardId, String orderNumber, String reservedId) {
        this.userId = userId;
        this.payType = payType;
        this.cardId = cardId;
        this.orderNumber = orderNumber;
        this.reservedId = reservedId;
    }
}

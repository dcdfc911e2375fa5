/*
 * Pairs a user id with an order number, both as Strings, for cancelling a reservation.
 */
package com.zenlezo.experience.net.model.json;

public class CancelTheReservationJson {
    private String userId;
    private String orderNumber;

    public CancelTheReservationJson(String userId, String orderNumber) {
        this.userId = userId;
        this.orderNumber = orderNumber;
    }
}

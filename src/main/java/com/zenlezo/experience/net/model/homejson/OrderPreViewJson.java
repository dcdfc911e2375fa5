/*
 * Holds the six values of an order preview request, all set once by the constructor; the class has
 * no accessors, so anything reading the fields must use reflection, such as a JSON library.
 */
package com.zenlezo.experience.net.model.homejson;

import java.util.List;

public class OrderPreViewJson {

    /**
     * orderType : 0
     * chefId : 1
     * bookingId : 1
     * bookingItemId : 1
     * storedValueCardIds : []
     * payMode : 1
     */

    private int orderType;
    private String chefId;
    private String bookingId;
    private String bookingItemId;
    /**
     * Only the list reference is stored, so later changes the caller makes to that list show
     * through here, and a null list stays null.
     */
    private List<Integer> storedValueCardIds;
    private int payMode;

    public OrderPreViewJson(int orderType, String chefId, String bookingId, String bookingItemId, List<Integer> storedValueCardIds, int payMode) {
        this.orderType = orderType;
        this.chefId = chefId;
        this.bookingId = bookingId;
        this.bookingItemId = bookingItemId;
        this.storedValueCardIds = storedValueCardIds;
        this.payMode = payMode;
    }
}

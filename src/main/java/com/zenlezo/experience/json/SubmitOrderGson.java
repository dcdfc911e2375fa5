/*
 * Holds the fields of an order submission as a plain value object with no getters, so outside the
 * class the fields are reached only by reflection, which is how Gson serializes them, using the
 * field names as JSON keys. The two constructors differ only in invoiceId: the shorter one leaves
 * it at the int default 0.
 */
package com.zenlezo.experience.json;

import java.util.List;

public class SubmitOrderGson {

    private String orderType;
    private String chefId;
    private String bookingId;
    private String bookingItemId;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * this object.
     */
    private List<Integer> storedValueCardIds;
    private String contactName;
    private String contactPhone;
    private String bookingDate;
    private String bookingTimeSlot;
    private String remark;
    /**
     * billType, invoiceId and payMode are primitives, so if Gson serializes this object they are
     * always written, as 0 when unset.
     */
    private int billType;
    private int invoiceId;
    private int payMode;

    public SubmitOrderGson(String orderType, String chefId, String bookingId, String bookingItemId, List<Integer> storedValueCardIds, String contactName,
                           String contactPhone, String bookingDate, String bookingTimeSlot, String remark, int billType,int invoiceId,int payMode) {
        this.orderType = orderType;
        this.chefId = chefId;
        this.bookingId = bookingId;
        this.bookingItemId = bookingItemId;
        this.storedValueCardIds = storedValueCardIds;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.bookingDate = bookingDate;
        this.bookingTimeSlot = bookingTimeSlot;
        this.remark = remark;
        this.billType = billType;
        this.invoiceId = invoiceId;
        this.payMode = payMode;
    }

    public SubmitOrderGson(String orderType, String chefId, String bookingId, String bookingItemId, List<Integer> storedValueCardIds, String contactName,
                           String contactPhone, String bookingDate, String bookingTimeSlot, String remark, int billType,int payMode) {
        this.orderType = orderType;
        this.chefId = chefId;
        this.bookingId = bookingId;
        this.bookingItemId = bookingItemId;
        this.storedValueCardIds = storedValueCardIds;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.bookingDate = bookingDate;
        this.bookingTimeSlot = bookingTimeSlot;
        this.remark = remark;
        this.billType = billType;
        this.payMode = payMode;
    }
}

/*
 * Holds the fields of a combo order submission, filled in through the no-argument constructor and
 * one setter per field, then read back through the matching getters. The numeric codes and some
 * ids are plain ints that start at 0 when never set. The other ids, the time, useNum and the free
 * text are strings that start as null. incrementServiceInfo is held as one string, while its
 * sample value shows a list of entries with serviceName and options; the nested bean has that
 * entry shape. toString lists every field.
 */
package com.example.kitchen.json;

import java.util.List;

public class OrderComboSubmit {


    /**
     * orderType : 0
     * sourceType : 0
     * comboGradeId : 0
     * quantity : 0
     * couponId :
     * storedValueCardIds : []
     * useNum : 0.0
     * eatType : 0
     * eatTime :
     * eatTimeSlot : 0
     * billType : 0
     * invoiceId : 0
     * contactId : 0
     * storeId :
     * storeFieldId :
     * kitchenPic :
     * incrementServiceInfo : [{"serviceName":"","options":[{"name":"","amount":""}]}]
     * reservePhone :
     * note :
     */
    private String chefId;
    /**
     * Int codes like this one default to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int orderType;
    private int sourceType;
    /**
     * An int here, whereas SubmitJson holds comboGradeId as an Integer that can stay null.
     */
    private int comboGradeId;
    private int quantity;
    /**
     * Kept as a string, matching its empty sample value; it is null until setCouponId is called.
     */
    private String couponId;
    /**
     * The sample value is an empty array, but the field itself is null until the setter supplies a
     * list.
     */
    private List<Integer> storedValueCardIds;
    /**
     * The sample value is 0.0 but the field is a string, so the caller chooses the exact decimal
     * text stored, for example "0.0" or "0".
     */
    private String useNum;
    private int eatType;
    /**
     * Free-form string; nothing here checks its format or how it relates to eatTimeSlot.
     */
    private String eatTime;
    private int eatTimeSlot;
    private int billType;
    /**
     * invoiceId and contactId are ints, while storeId and storeFieldId below are strings, so id
     * types differ by field.
     */
    private int invoiceId;
    private int contactId;
    private String storeId;
    private String storeFieldId;
    private String kitchenPic;
    /**
     * Held as a single string rather than as a list of IncrementServiceInfoBean, so a list must be
     * turned into text before setIncrementServiceInfo is called; nothing in this class does that
     * conversion.
     */
    private String incrementServiceInfo;
    private String reservePhone;
    private String note;



    /**
     * Prints every field, with chefId placed after contactId rather than first; string fields are
     * wrapped in single quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "OrderComboSubmit{" +
                "orderType=" + orderType +
                ", sourceType=" + sourceType +
                ", comboGradeId=" + comboGradeId +
                ", quantity=" + quantity +
                ", couponId='" + couponId + '\'' +
                ", storedValueCardIds=" + storedValueCardIds +
                ", useNum='" + useNum + '\'' +
                ", eatType=" + eatType +
                ", eatTime='" + eatTime + '\'' +
                ", eatTimeSlot=" + eatTimeSlot +
                ", billType=" + billType +
                ", invoiceId=" + invoiceId +
                ", contactId=" + contactId +
                ", chefId='" + chefId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeFieldId='" + storeFieldId + '\'' +
                ", kitchenPic='" + kitchenPic + '\'' +
                ", incrementServiceInfo='" + incrementServiceInfo + '\'' +
                ", reservePhone='" + reservePhone + '\'' +
                ", note='" + note + '\'' +
                '}';
    }

    public String getChefId() {
        return chefId;
    }

    public void setChefId(String chefId) {
        this.chefId = chefId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getComboGradeId() {
        return comboGradeId;
    }

    public void setComboGradeId(int comboGradeId) {
        this.comboGradeId = comboGradeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public List<Integer> getStoredValueCardIds() {
        return storedValueCardIds;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getStoredValueCardIds and toString.
     */
    public void setStoredValueCardIds(List<Integer> storedValueCardIds) {
        this.storedValueCardIds = storedValueCardIds;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public int getEatType() {
        return eatType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public String getEatTime() {
        return eatTime;
    }

    public void setEatTime(String eatTime) {
        this.eatTime = eatTime;
    }

    public int getEatTimeSlot() {
        return eatTimeSlot;
    }

    public void setEatTimeSlot(int eatTimeSlot) {
        this.eatTimeSlot = eatTimeSlot;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreFieldId() {
        return storeFieldId;
    }

    public void setStoreFieldId(String storeFieldId) {
        this.storeFieldId = storeFieldId;
    }

    public String getKitchenPic() {
        return kitchenPic;
    }

    public void setKitchenPic(String kitchenPic) {
        this.kitchenPic = kitchenPic;
    }

    public String getIncrementServiceInfo() {
        return incrementServiceInfo;
    }

    public void setIncrementServiceInfo(String incrementServiceInfo) {
        this.incrementServiceInfo = incrementServiceInfo;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Shape of one entry in the incrementServiceInfo sample: a service name plus a list of
     * options, each with a name and an amount.
     */
    public static class IncrementServiceInfoBean {
        /**
         * serviceName :
         * options : [{"name":"","amount":""}]
         */

        private String serviceName;
        private List<OrderAmountHandleJson.IncrementServiceInfoBean.OptionsBean> options;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public List<OrderAmountHandleJson.IncrementServiceInfoBean.OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OrderAmountHandleJson.IncrementServiceInfoBean.OptionsBean> options) {
            this.options = options;
        }

        /**
         * Option entry with name and amount both held as strings, each null until set.
         */
        public static class OptionsBean {
            /**
             * name :
             * amount :
             */

            private String name;
            private String amount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}

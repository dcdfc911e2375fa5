/*
 * Holds five int order counts, each read and written on its own and defaulting to 0.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class StatusCount {

    /**
     * Not computed from the other four: setting toBePaidCount to 3 leaves orderCount unchanged, so
     * the caller must keep any total consistent.
     */
    private int orderCount;
    private int toBePaidCount;
    private int toBeReceivedCount;
    private int toBeEvaluatedCount;
    /**
     * Like the other counts, takes any int value, negatives included, without a check.
     */
    private int customerServiceCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getToBePaidCount() {
        return toBePaidCount;
    }

    public void setToBePaidCount(int toBePaidCount) {
        this.toBePaidCount = toBePaidCount;
    }

    public int getToBeReceivedCount() {
        return toBeReceivedCount;
    }

    public void setToBeReceivedCount(int toBeReceivedCount) {
        this.toBeReceivedCount = toBeReceivedCount;
    }

    public int getToBeEvaluatedCount() {
        return toBeEvaluatedCount;
    }

    public void setToBeEvaluatedCount(int toBeEvaluatedCount) {
        this.toBeEvaluatedCount = toBeEvaluatedCount;
    }

    public int getCustomerServiceCount() {
        return customerServiceCount;
    }

    public void setCustomerServiceCount(int customerServiceCount) {
        this.customerServiceCount = customerServiceCount;
    }
}

/*
 * Holds one coupon's id, name, BigDecimal amount, condition text, start and end times as strings,
 * and an int collection status.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 福利专区的一张优惠券
 */
public class FreeTicketBean implements Serializable {
    private int id;
    private String name;
    private BigDecimal discount;
    /**
     * Free text; nothing here parses it into an amount.
     */
    private String condition;
    /**
     * Start and end times are kept as strings; comparing or formatting them is left to callers.
     */
    private String startTime;
    private String endTime;
    /**
     * An int status with no named constants; it is 0 until set.
     */
    private int collectionStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }
}

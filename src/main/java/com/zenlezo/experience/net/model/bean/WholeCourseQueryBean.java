/*
 * Serializable record for one whole course entry: cover, amount, count, a list of date strings,
 * overdue and purchase flags, name, number, period, reserved id and store name. All access is
 * through plain getters and setters with no checks.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class WholeCourseQueryBean implements Serializable {
    private String activityCover;
    /**
     * amount, count, number and period are Strings; parse them before arithmetic, as parsing null
     * or non-numeric text throws.
     */
    private String amount;
    private String count;
    /**
     * Dates as unparsed Strings; null until set, and the getter returns this same list rather than
     * a copy.
     */
    private List<String> dateList;
    /**
     * int flags default to 0; the values that mean overdue or purchased are decided by code
     * outside this class.
     */
    private int isOverdue;
    private int isPurchase;
    private String name;
    private String number;
    private String period;
    /**
     * int, so a missing value reads as 0.
     */
    private int reservedId;
    private String storeName;

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getReservedId() {
        return reservedId;
    }

    public void setReservedId(int reservedId) {
        this.reservedId = reservedId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

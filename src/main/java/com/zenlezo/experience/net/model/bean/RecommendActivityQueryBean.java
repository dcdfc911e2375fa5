/*
 * Serializable data holder for one recommended activity entry: it stores cover, name, type, count,
 * number, price, period, start and end times, overdue and purchase flags and store name, and
 * exposes each through a plain getter and setter pair with no checks or conversion. Values pass
 * through unchanged, so whatever a caller sets is what later readers get, including null.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class RecommendActivityQueryBean implements Serializable {
    private String activityCover;
    private String activityName;
    /**
     * activityType, like paidType below, is an int, so it reads as 0 until set; code that branches
     * on it cannot tell an unset value from a real 0.
     */
    private int activityType;
    /**
     * Count, number, period and price are Strings, not numbers; any sum or comparison needs
     * parsing first, and Integer.parseInt or Double.parseDouble throw on null or non-numeric text.
     */
    private String count;
    /**
     * dateTime and endDateTime are longs while startTime and endTime are Strings, so only the long
     * pair can be ordered numerically without parsing; the time unit is not fixed by this class.
     */
    private long dateTime;
    private long endDateTime;
    private String endTime;
    private int id;
    /**
     * isOverdue and isPurchase are int flags rather than booleans; this class does not say which
     * values mean yes, and both default to 0.
     */
    private int isOverdue;
    private int isPurchase;
    private String number;
    private int paidType;
    private String period;
    private String price;
    private String startTime;
    private String storeName;

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPaidType() {
        return paidType;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

/*
 * Serializable record for one whole reservation entry, close in shape to the whole course bean but
 * adding a String id, a paidType int and stime and etime strings, and lacking count and number.
 * Each field has a plain getter and setter pair with no validation.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;
import java.util.List;

public class WholeReservedQueryBean implements Serializable {
    private String activityCover;
    private String amount;
    /**
     * Null until set; returned as the same list, so caller edits show up here.
     */
    private List<String> dateList;
    /**
     * etime and stime are Strings and are not checked against each other, so nothing here ensures
     * stime comes before etime.
     */
    private String etime;
    /**
     * Two identifiers live here: id as a String and reservedId as an int, set independently of
     * each other.
     */
    private String id;
    private int isOverdue;
    private int isPurchase;
    private String name;
    /**
     * int that defaults to 0; what each value means is not set by this class.
     */
    private int paidType;
    private String period;
    private int reservedId;
    private String stime;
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

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getReservedId() {
        return reservedId;
    }

    public void setReservedId(int reservedId) {
        this.reservedId = reservedId;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

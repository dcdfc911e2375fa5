/*
 * Serializable holder for one recommended course entry, built like the activity bean from plain
 * getter and setter pairs but with course fields such as courseNum, courseStrain, everyPrice and
 * reservedId. It does no validation; each setter stores its argument as given and each getter
 * returns it.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class RecommendCourseQueryBean implements Serializable {
    /**
     * count, courseNum, everyPrice, number and period are Strings; parse them before doing
     * arithmetic, since parsing null or non-numeric text throws.
     */
    private String count;
    private String courseNum;
    private String courseStrain;
    private String coverPicture;
    /**
     * Only dateTime is numeric among the time fields; startTime and endTime stay as text, so
     * numeric ordering without parsing is only possible on dateTime.
     */
    private long dateTime;
    private String endTime;
    private String everyPrice;
    /**
     * int flags defaulting to 0; which value marks overdue or purchased is decided outside this
     * class.
     */
    private int isOverdue;
    private int isPurchase;
    private String name;
    private String number;
    private String period;
    /**
     * reservedId is an int, so a missing value reads as 0 rather than null.
     */
    private int reservedId;
    private String startTime;
    private String storeName;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getCourseStrain() {
        return courseStrain;
    }

    public void setCourseStrain(String courseStrain) {
        this.courseStrain = courseStrain;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(String everyPrice) {
        this.everyPrice = everyPrice;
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

/*
 * Holds one private feast record: name, pictures, cuisine references, an amount range, sales and
 * rating figures, booking terms and audit fields, each exposed through a getter and setter. With
 * no constructor, the two doubles start at 0.0, id at 0 and every other field at null until set.
 * Setters only assign and check nothing.
 */
package com.example.kitchen.bean;

public class PrivateFeastBean {
    /**
     * pic is a String while bigPic is Object, so the two pictures need different handling when
     * read.
     */
    private String pic;
    private Object bigPic;
    /**
     * Cuisine ids and names are all Object-typed, so callers must check the runtime type before
     * casting.
     */
    private Object cuisineTypeId;
    private Object cuisineTypeName;
    private Object cuisineId;
    private Object cuisineName;
    private Object feature;
    /**
     * Together with comboAmountMax this gives the bounds of a range as doubles; the setters do not
     * keep min at or below max, and doubles can show rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double comboAmountMin;
    private double comboAmountMax;
    /**
     * Counts and score are Object here, unlike the int fields of the same names in CookBean, so a
     * missing value stays null instead of 0.
     */
    private Object saleCount;
    private Object thumbsUpCount;
    private Object score;
    private Object commissionLevel;
    private Object serviceType;
    /**
     * Booking and refund terms are untyped; nothing in this class parses them.
     */
    private Object bookingDay;
    private Object stepRefund;
    private Object bookingInstructions;
    private String name;
    /**
     * Audit fields for creator, creation time, updater and update time, all Object and null unless
     * set.
     */
    private Object createBy;
    private Object createTime;
    private Object updateBy;
    private Object updateTime;
    /**
     * Object rather than int as in CookBean, so null, 0 or any other value can appear.
     */
    private Object isDelete;
    /**
     * The only int among the identifiers; it stays 0 until setId runs.
     */
    private int id;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getBigPic() {
        return bigPic;
    }

    public void setBigPic(Object bigPic) {
        this.bigPic = bigPic;
    }

    public Object getCuisineTypeId() {
        return cuisineTypeId;
    }

    public void setCuisineTypeId(Object cuisineTypeId) {
        this.cuisineTypeId = cuisineTypeId;
    }

    public Object getCuisineTypeName() {
        return cuisineTypeName;
    }

    public void setCuisineTypeName(Object cuisineTypeName) {
        this.cuisineTypeName = cuisineTypeName;
    }

    public Object getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(Object cuisineId) {
        this.cuisineId = cuisineId;
    }

    public Object getCuisineName() {
        return cuisineName;
    }

    public void setCuisineName(Object cuisineName) {
        this.cuisineName = cuisineName;
    }

    public Object getFeature() {
        return feature;
    }

    public void setFeature(Object feature) {
        this.feature = feature;
    }

    public double getComboAmountMin() {
        return comboAmountMin;
    }

    /**
     * Stores the value as given, even if it is negative or above the max.
     */
    public void setComboAmountMin(double comboAmountMin) {
        this.comboAmountMin = comboAmountMin;
    }

    public double getComboAmountMax() {
        return comboAmountMax;
    }

    public void setComboAmountMax(double comboAmountMax) {
        this.comboAmountMax = comboAmountMax;
    }

    public Object getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Object saleCount) {
        this.saleCount = saleCount;
    }

    public Object getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(Object thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getCommissionLevel() {
        return commissionLevel;
    }

    public void setCommissionLevel(Object commissionLevel) {
        this.commissionLevel = commissionLevel;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public void setServiceType(Object serviceType) {
        this.serviceType = serviceType;
    }

    public Object getBookingDay() {
        return bookingDay;
    }

    public void setBookingDay(Object bookingDay) {
        this.bookingDay = bookingDay;
    }

    public Object getStepRefund() {
        return stepRefund;
    }

    public void setStepRefund(Object stepRefund) {
        this.stepRefund = stepRefund;
    }

    public Object getBookingInstructions() {
        return bookingInstructions;
    }

    public void setBookingInstructions(Object bookingInstructions) {
        this.bookingInstructions = bookingInstructions;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }
}

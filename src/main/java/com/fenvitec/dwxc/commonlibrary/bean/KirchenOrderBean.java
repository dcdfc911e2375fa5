/*
 * Mutable row of order data: int ids and status codes, several time values kept as strings, a
 * double amount, and display names and pictures. Unlike most other beans in this package it does
 * not implement Serializable. Java serialization of an instance, or of a collection holding one,
 * therefore throws NotSerializableException. Every field has a plain getter and setter with no
 * checks.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 厨房订单列表的一项 (/orderCombo/list, /orderCombo/listChef, /orderDishTemp/list)
 */
public class KirchenOrderBean {

    private int id;
    /**
     * orderSn is a String, separate from the int id; the class treats both as plain values.
     */
    private String orderSn;
    /**
     * createTime is kept as text and never parsed here.
     */
    private String createTime;
    /**
     * orderType, eatType, orderStatus and receiveStatus are int codes whose values are not defined
     * here; each starts at 0.
     */
    private int orderType;
    private int eatType;
    private int orderStatus;
    private int receiveStatus;
    /**
     * eatTime is a String and eatTimeSlot an int; nothing here keeps the two consistent.
     */
    private String eatTime;
    private int eatTimeSlot;
    /**
     * amount is a double, so binary rounding applies when amounts are added; for example, 0.1 +
     * 0.2 gives 0.30000000000000004, so round or format sums before display.
     */
    private double amount;
    private String chefName;
    private String storeName;
    private String storeFieldName;
    private String comboPic;
    private String comboName;
    private String comboGradeName;
    /**
     * cancelTime and commentTime stay null until set, so callers must check for null before
     * parsing or showing them.
     */
    private String cancelTime;
    private String commentTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getEatType() {
        return eatType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public String getComboPic() {
        return comboPic;
    }

    public void setComboPic(String comboPic) {
        this.comboPic = comboPic;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboGradeName() {
        return comboGradeName;
    }

    public void setComboGradeName(String comboGradeName) {
        this.comboGradeName = comboGradeName;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}

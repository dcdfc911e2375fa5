/*
 * Flat holder for one card template on sale: identity and display fields, int type codes, money
 * and time values as text, a member-level text, and fields prefixed attach for money and dates.
 * Every field has a plain getter and setter, and no field is checked against another, so the
 * attach fields may be set whatever attachStaus holds.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * A stored-value card template on sale. cardType 6 is a times card (cardUseNum uses), the others
 * hold an amount (cardMoney); getInvalidDays is the validity after purchase, or empty when fixed
 * dates (effectiveStartTime/effectiveEndTime) apply. attachStaus 1 means a gift card comes with it.
 */
public class StirdValueCasrBean implements Serializable {
    private int id;
    private String cardName;
    private String storeName;
    private String picBright;
    /**
     * cardType, cardUseType and cardUseNum are primitive ints, so a missing value reads 0 rather
     * than null.
     */
    private int cardType;
    private int cardUseType;
    private int cardUseNum;
    /**
     * cardMoney and payAmount are separate text values with no relation kept between them.
     * Comparing or subtracting them needs parsing first, since "100" sorts before "20" as a
     * string.
     */
    private String cardMoney;
    private String payAmount;
    private String description;
    /**
     * The field name starts with get, so its accessors are getGetInvalidDays and
     * setGetInvalidDays, and renaming the field alone changes the property name that
     * reflection-based tools see.
     */
    private String getInvalidDays;
    /**
     * Dates stay as unparsed text, with no format, zone or start-before-end order enforced.
     */
    private String effectiveStartTime;
    private String effectiveEndTime;
    /**
     * A single text value, not a list, for the member level.
     */
    private String cardMemberLevel;
    /**
     * Primitive int with no range check; an unset value reads 0.
     */
    private int attachStaus;
    /**
     * The attach money and dates are text like the main card fields, and each can be null
     * independently of the others.
     */
    private String attachCardMoney;
    private String attachCardEffectiveStartTime;
    private String attachCardEffectiveEndTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPicBright() {
        return picBright;
    }

    public void setPicBright(String picBright) {
        this.picBright = picBright;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardUseType() {
        return cardUseType;
    }

    public void setCardUseType(int cardUseType) {
        this.cardUseType = cardUseType;
    }

    public int getCardUseNum() {
        return cardUseNum;
    }

    public void setCardUseNum(int cardUseNum) {
        this.cardUseNum = cardUseNum;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGetInvalidDays() {
        return getInvalidDays;
    }

    public void setGetInvalidDays(String getInvalidDays) {
        this.getInvalidDays = getInvalidDays;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getCardMemberLevel() {
        return cardMemberLevel;
    }

    public void setCardMemberLevel(String cardMemberLevel) {
        this.cardMemberLevel = cardMemberLevel;
    }

    public int getAttachStaus() {
        return attachStaus;
    }

    public void setAttachStaus(int attachStaus) {
        this.attachStaus = attachStaus;
    }

    public String getAttachCardMoney() {
        return attachCardMoney;
    }

    public void setAttachCardMoney(String attachCardMoney) {
        this.attachCardMoney = attachCardMoney;
    }

    public String getAttachCardEffectiveStartTime() {
        return attachCardEffectiveStartTime;
    }

    public void setAttachCardEffectiveStartTime(String attachCardEffectiveStartTime) {
        this.attachCardEffectiveStartTime = attachCardEffectiveStartTime;
    }

    public String getAttachCardEffectiveEndTime() {
        return attachCardEffectiveEndTime;
    }

    public void setAttachCardEffectiveEndTime(String attachCardEffectiveEndTime) {
        this.attachCardEffectiveEndTime = attachCardEffectiveEndTime;
    }
}

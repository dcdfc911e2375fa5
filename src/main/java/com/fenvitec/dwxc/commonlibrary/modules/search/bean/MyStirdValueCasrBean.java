package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * A stored-value card the user holds: its number, balance or remaining uses, validity and
 * state (useStatus, getType: bought, given or received).
 */
public class MyStirdValueCasrBean implements Serializable {
    private int id;
    private String cardName;
    private String cardNo;
    private String cdkey;
    private String storeName;
    private String picBright;
    private String picDark;
    private int cardType;
    private int cardUseType;
    private int cardUseNum;
    private String cardMoney;
    private String cardBalance;
    private String description;
    private String getInvalidDays;
    private String effectiveStartTime;
    private String effectiveEndTime;
    private int isAttach;
    private int useStatus;
    private int getType;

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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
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

    public String getPicDark() {
        return picDark;
    }

    public void setPicDark(String picDark) {
        this.picDark = picDark;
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

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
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

    public int getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(int isAttach) {
        this.isAttach = isAttach;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }
}

/*
 * Carries a card record as private fields, each exposed by a plain getter and setter pair with no
 * checks or derived values, and nests two lists, of TypeListBean and EquityListBean items.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.math.BigDecimal;
import java.util.List;

public class CardListBean {

    private int effectiveDays;
    private String cardNo;
    /**
     * expireTime and openTime are stored as text and never parsed in this class.
     */
    private String expireTime;
    private String openTime;
    /**
     * expireFlag and openFlag are raw ints whose values this bean does not interpret; an unset
     * flag reads as 0.
     */
    private int expireFlag;
    private String cardName;
    private int cardLevel;
    private int openFlag;
    private int growth;
    private int needGrowth;
    private int monthId;
    /**
     * monthAmount is null until set; two amounts such as 10 and 10.00 are equal under compareTo
     * but not under equals, because BigDecimal equals also compares scale.
     */
    private BigDecimal monthAmount;
    private int monthIntegral;
    /**
     * typeList and equityList are null until set, not empty, so readers must test for null before
     * iterating.
     */
    private List<TypeListBean> typeList;
    private List<EquityListBean> equityList;

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(int expireFlag) {
        this.expireFlag = expireFlag;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public int getNeedGrowth() {
        return needGrowth;
    }

    public void setNeedGrowth(int needGrowth) {
        this.needGrowth = needGrowth;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public BigDecimal getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(BigDecimal monthAmount) {
        this.monthAmount = monthAmount;
    }

    public int getMonthIntegral() {
        return monthIntegral;
    }

    public void setMonthIntegral(int monthIntegral) {
        this.monthIntegral = monthIntegral;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * are seen by this bean.
     */
    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<EquityListBean> getEquityList() {
        return equityList;
    }

    public void setEquityList(List<EquityListBean> equityList) {
        this.equityList = equityList;
    }

}

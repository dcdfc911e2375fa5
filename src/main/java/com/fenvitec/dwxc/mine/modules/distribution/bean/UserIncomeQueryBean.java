/*
 * Carries an income summary through plain getter/setter pairs that store and return values
 * unchanged. It holds income amounts, a rebate auth state and auth level, the bound store's name
 * and id, two amounts tied to the next level, and start/end strings for a day, a week and a month.
 * Nothing here computes one field from another, so totals and period figures agree only if the
 * code that fills them makes them agree.
 */
package com.fenvitec.dwxc.mine.modules.distribution.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserIncomeQueryBean implements Serializable {
    /**
     * Income amounts are strings, not numbers, so any arithmetic needs a parse first; only
     * nextLevelStarMoney and nextLevelMoney are BigDecimal.
     */
    private String availableIncome;
    private String rebateAuthState;
    private String bindStoreName;
    /**
     * bindStoreId is a primitive int, so when never set it reads 0 rather than null, and an unset
     * store looks the same as store id 0.
     */
    private int bindStoreId;
    private String totalIncome;
    private String dayIncome;
    private String weekIncome;
    private String monthIncome;
    private String authLevel;
    /**
     * BigDecimal keeps exact decimal digits, so 0.1 plus 0.2 is exactly 0.3, unlike double.
     * Compare with compareTo, since equals also checks scale and treats 1.0 and 1.00 as different.
     * Either field is null until set.
     */
    private BigDecimal nextLevelStarMoney;
    private BigDecimal nextLevelMoney;
    /**
     * Three start/end pairs bound the day, week and month; the bean checks neither their format
     * nor that start comes before end.
     */
    private String dayStart;
    private String dayEnd;
    private String weekStart;
    private String weekEnd;
    private String monthStart;
    private String monthEnd;

    public String getAvailableIncome() {
        return availableIncome;
    }

    public void setAvailableIncome(String availableIncome) {
        this.availableIncome = availableIncome;
    }

    public String getRebateAuthState() {
        return rebateAuthState;
    }

    public void setRebateAuthState(String rebateAuthState) {
        this.rebateAuthState = rebateAuthState;
    }

    public String getBindStoreName() {
        return bindStoreName;
    }

    public void setBindStoreName(String bindStoreName) {
        this.bindStoreName = bindStoreName;
    }

    public int getBindStoreId() {
        return bindStoreId;
    }

    public void setBindStoreId(int bindStoreId) {
        this.bindStoreId = bindStoreId;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public BigDecimal getNextLevelStarMoney() {
        return nextLevelStarMoney;
    }

    public void setNextLevelStarMoney(BigDecimal nextLevelStarMoney) {
        this.nextLevelStarMoney = nextLevelStarMoney;
    }

    public BigDecimal getNextLevelMoney() {
        return nextLevelMoney;
    }

    public void setNextLevelMoney(BigDecimal nextLevelMoney) {
        this.nextLevelMoney = nextLevelMoney;
    }

    public String getDayStart() {
        return dayStart;
    }

    public void setDayStart(String dayStart) {
        this.dayStart = dayStart;
    }

    public String getDayEnd() {
        return dayEnd;
    }

    public void setDayEnd(String dayEnd) {
        this.dayEnd = dayEnd;
    }

    public String getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public String getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(String monthStart) {
        this.monthStart = monthStart;
    }

    public String getMonthEnd() {
        return monthEnd;
    }

    public void setMonthEnd(String monthEnd) {
        this.monthEnd = monthEnd;
    }
}

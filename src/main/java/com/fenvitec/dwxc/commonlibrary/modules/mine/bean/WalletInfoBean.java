/*
 * Bundles wallet summary figures as plain data: four integer counts and one money balance. Only
 * cardBalance is a BigDecimal, which keeps decimal amounts exact; it is also the only field that
 * stays null rather than 0 until set, so readers must handle a missing balance.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.math.BigDecimal;

public class WalletInfoBean {
    private int integralCount;      //积  分
    private int couponCount;        //优惠券
    /**
     * BigDecimal avoids binary rounding, so adding 0.1 and 0.2 gives exactly 0.3.
     */
    private BigDecimal cardBalance; //余  额
    private int cardCount;          //卡  劵
    private int kitchenBean;        //厨    豆

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getKitchenBean() {
        return kitchenBean;
    }

    public void setKitchenBean(int kitchenBean) {
        this.kitchenBean = kitchenBean;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public BigDecimal getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(BigDecimal cardBalance) {
        this.cardBalance = cardBalance;
    }
}

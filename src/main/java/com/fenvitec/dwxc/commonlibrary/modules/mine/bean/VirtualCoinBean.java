package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;

/**
 * The wallet counters shown on the mine tab.
 */
public class VirtualCoinBean implements Serializable {
    private int kitchenBean;
    private int integralCount;
    private int couponCount;
    private int cardCount;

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

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }
}

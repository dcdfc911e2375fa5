package com.fenvitec.dwxc.android.mvvm.home.bean;

/**
 * One coupon of the home coupon module: state 0 can still be received, any other state is ready
 * to use.
 */
public class CouponModuleBean {
    private int state;
    private String price;

    public CouponModuleBean(int state, String price) {
        this.state = state;
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public String getPrice() {
        return price;
    }
}

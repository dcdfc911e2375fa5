package com.fenvitec.dwxc.android.bean;

/**
 * One line of the canteen cart: quantity and unit price (yuan, as text).
 */
public class ShoppingCarBean {
    private int count;
    private String prdAttPrice;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrdAttPrice() {
        return prdAttPrice;
    }

    public void setPrdAttPrice(String prdAttPrice) {
        this.prdAttPrice = prdAttPrice;
    }
}

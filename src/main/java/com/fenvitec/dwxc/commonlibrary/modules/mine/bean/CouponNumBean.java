/*
 * Holds three integer coupon counts, one per status field, as plain data with a getter and setter
 * each; nothing checks or relates the values, and each stays 0 until set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

public class CouponNumBean {
    private int usePast;
    private int used;
    private int useing;

    public int getUseing() {
        return useing;
    }

    public void setUseing(int useing) {
        this.useing = useing;
    }

    public int getUsePast() {
        return usePast;
    }

    public void setUsePast(int usePast) {
        this.usePast = usePast;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}

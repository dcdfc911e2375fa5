/*
 * Holds a coupon type and a select status as two plain ints, both 0 until set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class WriteOrderCouponBean {
    private int couponType;

    /**
     * Any int is stored; the class gives the values no meaning.
     */
    private int selectStatus;

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
}

/*
 * Gathers the figures and lists for an order ticket request in one Serializable object: two
 * amounts, a product count, a use type, product ids, cart store entries, receive addresses and
 * coupons. The class only stores and returns what it is given; it computes nothing, and no field
 * depends on another here.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import java.io.Serializable;
import java.util.List;

public class RequestOrderTicket implements Serializable {
    /**
     * The amounts are doubles that start at 0.0, so a value never set reads as zero.
     */
    private double calcAmount;
    private int useType;
    /**
     * Every list field starts null until its setter runs. The setter keeps the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<Integer> productIdList;
    private double freightAmount;
    private int productCount;
    /**
     * The nested element types come from WriteOrderBean, so this request reuses that class's cart
     * store and address shapes.
     */
    private List<WriteOrderBean.CartStoreListBean> cartStoreList;
    private List<WriteOrderBean.MemberReceiveAddressListBean> memberReceiveAddressList;
    private List<CouponBean> couponList;

    public double getCalcAmount() {
        return calcAmount;
    }

    public void setCalcAmount(double calcAmount) {
        this.calcAmount = calcAmount;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public List<Integer> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Integer> productIdList) {
        this.productIdList = productIdList;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public List<WriteOrderBean.CartStoreListBean> getCartStoreList() {
        return cartStoreList;
    }

    public void setCartStoreList(List<WriteOrderBean.CartStoreListBean> cartStoreList) {
        this.cartStoreList = cartStoreList;
    }

    public List<WriteOrderBean.MemberReceiveAddressListBean> getMemberReceiveAddressList() {
        return memberReceiveAddressList;
    }

    public void setMemberReceiveAddressList(List<WriteOrderBean.MemberReceiveAddressListBean> memberReceiveAddressList) {
        this.memberReceiveAddressList = memberReceiveAddressList;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }
}

/*
 * Carries a list of delivery numbers and a list of delivery companies through plain getters and
 * setters. The class does not check that the two lists have the same length, and both stay null
 * until set.
 */
package com.fenvitec.dwxc.mine.bean;

import java.util.List;

public class DeliveryQueryJson {
    /**
     * 外卖单号
     */
    private List<String> deliveryNoList;
    /**
     * 外卖公司
     */
    private List<String> deliveryCompanyList;

    public List<String> getDeliveryNoList() {
        return deliveryNoList;
    }

    public void setDeliveryNoList(List<String> deliveryNoList) {
        this.deliveryNoList = deliveryNoList;
    }

    public List<String> getDeliveryCompanyList() {
        return deliveryCompanyList;
    }

    public void setDeliveryCompanyList(List<String> deliveryCompanyList) {
        this.deliveryCompanyList = deliveryCompanyList;
    }

}

/*
 * Holds two strings, delivery_company and delivery_no, whose snake_case names carry into the
 * getter and setter names.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class ExpressRequestBean implements Serializable {
    /**
     * Both fields stay null until they are set.
     */
    private String delivery_company;
    private String delivery_no;

    public String getDelivery_company() {
        return delivery_company;
    }

    public void setDelivery_company(String delivery_company) {
        this.delivery_company = delivery_company;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }
}

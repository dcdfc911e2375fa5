/*
 * Holds one shipment query result: a quantity, a picture, a company name and phone, a delivery
 * number, and a list of ListBean entries that each pair a text line with a time string.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryQueryBean implements Serializable {
    /**
     * productQuantity is a String here, so any count must be parsed before it can be used in
     * arithmetic.
     */
    private String productQuantity;
    private String productPic;
    private String company;
    /**
     * The entry list is stored and returned as the same reference. Its order is whatever the
     * setter received, because no sorting happens here.
     */
    private List<ListBean> list;
    private String companyPhone;
    private String deliverySn;

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    /**
     * ListBean is a static nested class, so entries can be created without an outer
     * DeliveryQueryBean.
     */
    public static class ListBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

/*
 * Holds a company name and phone with a list of ListBean steps, each a text line and a time
 * string. Its shape matches DeliveryQueryBean without the quantity, picture and delivery number.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressProgressBean implements Serializable {
    private String company;
    private String companyPhone;
    private List<ExpressProgressBean.ListBean> list;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public List<ExpressProgressBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ExpressProgressBean.ListBean> list) {
        this.list = list;
    }

    /**
     * This ListBean is a separate type from DeliveryQueryBean.ListBean, so a list of one cannot be
     * assigned to a field of the other.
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

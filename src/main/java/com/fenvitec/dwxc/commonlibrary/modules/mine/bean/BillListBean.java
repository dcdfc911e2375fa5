/*
 * Groups one month's totals and entries as plain fields; amounts and the date are kept as text.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One month of the bill: its totals and its entries.
 */
public class BillListBean implements Serializable {
    private String date;
    private String income;
    private String expenditure;
    /**
     * Named like AccountDetailBean's subDtos but typed as BillMonthBean, so entries from the two
     * beans are not interchangeable.
     */
    private List<BillMonthBean> subDtos;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public List<BillMonthBean> getSubDtos() {
        return subDtos;
    }

    public void setSubDtos(List<BillMonthBean> subDtos) {
        this.subDtos = subDtos;
    }
}

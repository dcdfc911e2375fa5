package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;

/**
 * Filter body of the monthly bill: the transaction type code and the month.
 */
public class RequestBillListBean implements Serializable {
    private String screenCode;
    private String screenDate;

    public String getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public String getScreenDate() {
        return screenDate;
    }

    public void setScreenDate(String screenDate) {
        this.screenDate = screenDate;
    }
}

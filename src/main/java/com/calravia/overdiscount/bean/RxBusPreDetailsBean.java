/*
 * Wraps a single PresaleDetailBean so it can be passed as one object. getPredityDetailBean reads
 * it, and the method named PresaleDetailBean replaces it.
 */
package com.calravia.overdiscount.bean;

import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;

public class RxBusPreDetailsBean {
    private PresaleDetailBean presaleDetailBean;

    public RxBusPreDetailsBean(PresaleDetailBean presaleDetailBean) {
        this.presaleDetailBean = presaleDetailBean;
    }

    public PresaleDetailBean getPredityDetailBean() {
        return presaleDetailBean;
    }

    public void PresaleDetailBean(PresaleDetailBean presaleDetailBean) {
        this.presaleDetailBean = presaleDetailBean;
    }
}

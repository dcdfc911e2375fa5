/*
 * Wraps one CommodityDetailBean so it travels as a single object, which can be read back or
 * replaced after construction.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;

public class RxBusCommodityBean {
    private CommodityDetailBean commodityDetailBean;

    /**
     * Stores the given reference unchecked, so null is accepted.
     */
    public RxBusCommodityBean(CommodityDetailBean commodityDetailBean) {
        this.commodityDetailBean = commodityDetailBean;
    }

    public CommodityDetailBean getCommodityDetailBean() {
        return commodityDetailBean;
    }

    public void setCommodityDetailBean(CommodityDetailBean commodityDetailBean) {
        this.commodityDetailBean = commodityDetailBean;
    }
}

/*
 * Event pairing an attribute id with a value, both Strings fixed at construction and without
 * setters.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * 选中的商品属性：属性id和所选的值
 */
public class RxBusAttrBean {
    private String attrId;
    private String value;

    public RxBusAttrBean(String attrId, String value) {
        this.attrId = attrId;
        this.value = value;
    }

    public String getAttrId() {
        return attrId;
    }

    public String getValue() {
        return value;
    }
}

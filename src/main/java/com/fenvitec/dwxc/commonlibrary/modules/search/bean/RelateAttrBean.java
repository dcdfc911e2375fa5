/*
 * Pairs an attribute id, fixed by the constructor, with a value that setValue can replace later.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

/**
 * 已选的属性：属性id和所选的值
 */
public class RelateAttrBean {
    /**
     * There is no setter, so only a new instance changes the id.
     */
    private String attrId;
    private String value;

    public RelateAttrBean(String attrId, String value) {
        this.attrId = attrId;
        this.value = value;
    }

    public String getAttrId() {
        return attrId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

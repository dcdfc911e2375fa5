/*
 * Holds two string codes, disCode and typeCode, set and read through plain accessors with no
 * checks; both start null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class GuideReqBean {
    private String disCode;
    private String typeCode;

    public String getDisCode() {
        return disCode;
    }

    public void setDisCode(String disCode) {
        this.disCode = disCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}

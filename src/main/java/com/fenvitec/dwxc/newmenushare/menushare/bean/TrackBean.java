/*
 * Holds two nullable flags, selection and visibility, whose getters report an unset (null) flag as
 * false so callers never unbox a null.
 */
package com.fenvitec.dwxc.newmenushare.menushare.bean;

public class TrackBean {

    private Boolean isSelect;
    private Boolean isVisibility;

    public Boolean getVisibility() {
        return isVisibility==null?false:isVisibility;
    }

    public void setVisibility(Boolean visibility) {
        isVisibility = visibility;
    }

    public Boolean getSelect() {
        return isSelect==null?false:isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}

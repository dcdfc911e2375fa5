package com.fenvitec.dwxc.android.bean;

import java.util.List;

/**
 * One flavour group of a canteen dish and its choices.
 */
public class FlavorBean {
    private List<SpecificationBean> list;

    public List<SpecificationBean> getList() {
        return list;
    }

    public void setList(List<SpecificationBean> list) {
        this.list = list;
    }
}

/*
 * Category entry with a mutable select flag; id and name cannot change after construction.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;

/**
 * 线下店铺左侧分类
 */
public class XianXiaLeftBean implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public XianXiaLeftBean() {
    }

    /**
     * Builds an entry locally without an id, so getId returns 0 for it.
     */
    public XianXiaLeftBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

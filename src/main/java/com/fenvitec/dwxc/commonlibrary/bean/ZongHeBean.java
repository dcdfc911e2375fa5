/*
 * Holds a title, a selection flag and a sort string, all set by the constructor and each
 * replaceable through its setter.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class ZongHeBean {

    public ZongHeBean(String title, Boolean isSelect,String combinedSort) {
        this.title = title;
        this.isSelect = isSelect;
        this.combinedSort = combinedSort;
    }

    private String title;
    /**
     * A boxed Boolean that may be null; using getSelect() in an if or as a boolean throws
     * NullPointerException when it is null.
     */
    private Boolean isSelect;
    private String combinedSort;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getCombinedSort() {
        return combinedSort;
    }

    public void setCombinedSort(String combinedSort) {
        this.combinedSort = combinedSort;
    }
}

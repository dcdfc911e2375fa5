/*
 * Stores six strings behind getters only, filled by one of three constructors that each set a
 * different subset; whatever a constructor leaves out stays null.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;

/**
 * 商城顶部页签：分类接口用 id/name/icon，专题接口用 titleCode/titleName/titleIcon
 */
public class HomeTabListsBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String titleCode;
    private String titleName;
    private String titleIcon;

    public HomeTabListsBean() {
    }

    /**
     * Sets only name; id, icon and the three title fields stay null.
     */
    public HomeTabListsBean(String name) {
        this.name = name;
    }

    /**
     * Order is code, then name: new HomeTabListsBean("a", "b") sets titleCode "a" and titleName
     * "b", leaving id, name, icon and titleIcon null.
     */
    public HomeTabListsBean(String titleCode, String titleName) {
        this.titleCode = titleCode;
        this.titleName = titleName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleIcon() {
        return titleIcon;
    }
}

/*
 * Adapts a title and two icon resource ids to the tab layout library's CustomTabEntity interface.
 * The constructor fixes all three values, there are no setters, and the three interface getters
 * return the values unchanged.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签栏的一项：标题和选中、未选中的图标（0 为没有图标）
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

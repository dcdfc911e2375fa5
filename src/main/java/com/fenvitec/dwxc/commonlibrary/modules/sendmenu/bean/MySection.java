package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the old recipe form's step lists: a header holds its title (a String), a step holds
 * its CreateStepBean.
 */
public class MySection extends JSectionEntity {
    private boolean isHeader;
    private Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

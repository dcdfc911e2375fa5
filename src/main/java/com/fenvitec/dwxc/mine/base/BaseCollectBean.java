/*
 * Base for list items, carrying one checked flag that subclasses inherit.
 */
package com.fenvitec.dwxc.mine.base;

public class BaseCollectBean {
    protected boolean isChecked;///是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Base item carrying a checked flag that collection list rows use for selection state.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.base;

public class BaseCollectBean {
    /**
     * 是否被选中
     */
    protected boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

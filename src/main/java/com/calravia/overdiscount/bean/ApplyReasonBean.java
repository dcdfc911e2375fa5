/*
 * Holds one apply-reason text and whether it is checked. The one-argument constructor leaves
 * isCheck at false, which is Java's default for boolean.
 */
package com.calravia.overdiscount.bean;

public class ApplyReasonBean {
    private String applyStr;
    private boolean isCheck;

    public ApplyReasonBean(String applyStr) {
        this.applyStr = applyStr;
    }

    public ApplyReasonBean(String applyStr, boolean isCheck) {
        this.applyStr = applyStr;
        this.isCheck = isCheck;
    }

    public String getApplyStr() {
        return applyStr;
    }

    public void setApplyStr(String applyStr) {
        this.applyStr = applyStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

/*
 * Groups sign-in data as three plain integers with getters and setters; nothing here checks the
 * values, and what each signAlertStatus number means is left to the code that reads it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

public class SignInfoBean {
    private int continuousSignDay;          //连续签到天数
    private int signIntegration;            //签到积分
    private int signAlertStatus;            //签到弹窗状态

    public int getContinuousSignDay() {
        return continuousSignDay;
    }

    public void setContinuousSignDay(int continuousSignDay) {
        this.continuousSignDay = continuousSignDay;
    }

    public int getSignIntegration() {
        return signIntegration;
    }

    public void setSignIntegration(int signIntegration) {
        this.signIntegration = signIntegration;
    }

    public int getSignAlertStatus() {
        return signAlertStatus;
    }

    public void setSignAlertStatus(int signAlertStatus) {
        this.signAlertStatus = signAlertStatus;
    }
}

/*
 * Pairs a speed label with a checked flag, both set by the constructor and changeable later.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class SpeedBeaan {

    public SpeedBeaan(String speedStr, boolean isCheck) {
        this.speedStr = speedStr;
        this.isCheck = isCheck;
    }

    private String speedStr;
private boolean isCheck;
    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        // The parameter is named check, so the unqualified isCheck here is the field.
        isCheck = check;
    }
}

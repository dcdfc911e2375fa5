/*
 * Holds three amounts: the member amount as a float, and the haircut and laundry amounts as
 * unparsed strings.
 */
package com.fenvitec.dwxc.android.bean;

public class GrantWelfareBean {

    /**
     * Primitive float, so an unset value reads 0.0f rather than null as the two String amounts do.
     */
    private float memberAmount;
    private String haircutAmount;
    private String laundryAmount;

    public float getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(float memberAmount) {
        this.memberAmount = memberAmount;
    }

    public String getHaircutAmount() {
        return haircutAmount;
    }

    public void setHaircutAmount(String haircutAmount) {
        this.haircutAmount = haircutAmount;
    }

    public String getLaundryAmount() {
        return laundryAmount;
    }

    public void setLaundryAmount(String laundryAmount) {
        this.laundryAmount = laundryAmount;
    }
}

/*
 * Carries an activity id, a SKU code, a list of chosen date strings and three more values held as
 * strings, with plain accessors and a readable toString().
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.util.ArrayList;

public class GetInstallmentBuyOrderPlanJson {

    private int activityId;
    private String skuCode;

    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * changes through either reference show up here.
     */
    private ArrayList<String> selectDateList;
    /**
     * Held as strings, so any numeric check or arithmetic needs parsing by the caller.
     */
    private String phaseNum;
    private String selectPlanNum;
    private String phaseQuantity;

    /**
     * Quotes the string fields but not activityId or the list, e.g. activityId 3, skuCode A1 and
     * dates [d1] give activityId=3, skuCode='A1', selectDateList=[d1]; an unset string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "GetInstallmentBuyOrderPlanJson{" +
                "activityId=" + activityId +
                ", skuCode='" + skuCode + '\'' +
                ", selectDateList=" + selectDateList +
                ", phaseNum='" + phaseNum + '\'' +
                ", selectPlanNum='" + selectPlanNum + '\'' +
                ", phaseQuantity='" + phaseQuantity + '\'' +
                '}';
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public ArrayList<String> getSelectDateList() {
        return selectDateList;
    }

    public void setSelectDateList(ArrayList<String> selectDateList) {
        this.selectDateList = selectDateList;
    }

    public String getPhaseNum() {
        return phaseNum;
    }

    public void setPhaseNum(String phaseNum) {
        this.phaseNum = phaseNum;
    }

    public String getSelectPlanNum() {
        return selectPlanNum;
    }

    public void setSelectPlanNum(String selectPlanNum) {
        this.selectPlanNum = selectPlanNum;
    }

    public String getPhaseQuantity() {
        return phaseQuantity;
    }

    public void setPhaseQuantity(String phaseQuantity) {
        this.phaseQuantity = phaseQuantity;
    }
}

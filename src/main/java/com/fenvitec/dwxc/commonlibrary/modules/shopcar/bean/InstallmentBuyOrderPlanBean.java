/*
 * Holds a total amount, a plan type, lower and upper phase counts, a delivery wait, product and
 * order counts, and a list of date strings. It also holds a list of number-and-description options
 * from the nested PlanNumListBean, each field behind a plain getter and setter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.util.List;

public class InstallmentBuyOrderPlanBean {

    /**
     * A double, so amounts such as 0.1 are not exact in binary; format or round before display.
     */
    private double totalAmount;
    private int planType;
    /**
     * Both phase bounds default to 0 when never set, and the setters store any value as given.
     */
    private int maxPhaseNum;
    private int minPhaseNum;
    private int deliveryTimeWait;
    private int productCount;
    private int minOrderNum;
    /**
     * The list getters return the stored lists themselves, and both lists stay null until set.
     */
    private List<String> planDateList;

    private List<PlanNumListBean> planNumList;

    public List<PlanNumListBean> getPlanNumList() {
        return planNumList;
    }

    public void setPlanNumList(List<PlanNumListBean> planNumList) {
        this.planNumList = planNumList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public List<String> getPlanDateList() {
        return planDateList;
    }

    public void setPlanDateList(List<String> planDateList) {
        this.planDateList = planDateList;
    }

    public int getMaxPhaseNum() {
        return maxPhaseNum;
    }

    public void setMaxPhaseNum(int maxPhaseNum) {
        this.maxPhaseNum = maxPhaseNum;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public int getMinPhaseNum() {
        return minPhaseNum;
    }

    public void setMinPhaseNum(int minPhaseNum) {
        this.minPhaseNum = minPhaseNum;
    }

    public int getDeliveryTimeWait() {
        return deliveryTimeWait;
    }

    public void setDeliveryTimeWait(int deliveryTimeWait) {
        this.deliveryTimeWait = deliveryTimeWait;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    /**
     * Static nested class, so an instance holds no reference to an outer bean and can be created
     * on its own; each one pairs an int option number with its text.
     */
    public static class PlanNumListBean {

        private int planNum;
        private String planDesc;

        public int getPlanNum() {
            return planNum;
        }

        public void setPlanNum(int planNum) {
            this.planNum = planNum;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public void setPlanDesc(String planDesc) {
            this.planDesc = planDesc;
        }
    }
}

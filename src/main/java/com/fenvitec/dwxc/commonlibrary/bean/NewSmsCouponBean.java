/*
 * Wraps one nested type, AvailCouponListBean, describing a single available coupon; the outer
 * class has no fields of its own. Both classes implement Serializable, so a coupon can be
 * serialized on its own.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class NewSmsCouponBean implements Serializable {

    public static class AvailCouponListBean implements Serializable {
        /**
         * isSelect is an int, not a boolean; its values are not defined here, and an absent value
         * reads as 0.
         */
        private int isSelect;
        /**
         * couponType and conditionUnit are int codes with no meaning set in this class; both read
         * 0 when unset.
         */
        private int couponType;
        private String couponName;
        private String couponUseType;
        /**
         * couponConditionSub, couponConditionTotal and couponAmount are all text, so comparing
         * them with an order total needs parsing, and compared as strings "50" sorts after "100".
         */
        private String couponConditionSub;
        private String couponAmount;
        /**
         * Start and end times are plain strings with no format fixed here; checking whether a
         * coupon is in force means parsing both with one agreed pattern.
         */
        private String effectiveStartTime;
        private String effectiveEndTime;
        private String couponConditionTotal;
        private int conditionUnit;
        private int id;

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(String couponUseType) {
            this.couponUseType = couponUseType;
        }

        public String getCouponConditionSub() {
            return couponConditionSub;
        }

        public void setCouponConditionSub(String couponConditionSub) {
            this.couponConditionSub = couponConditionSub;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getCouponConditionTotal() {
            return couponConditionTotal;
        }

        public void setCouponConditionTotal(String couponConditionTotal) {
            this.couponConditionTotal = couponConditionTotal;
        }

        public int getConditionUnit() {
            return conditionUnit;
        }

        public void setConditionUnit(int conditionUnit) {
            this.conditionUnit = conditionUnit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

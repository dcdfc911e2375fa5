package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCouponBean implements Serializable {
    private String suitableResult;
    private List<ShopCouponBean.CouponListBean> couponList;
    private List<String> unUsableCouponList;

    public String getSuitableResult() {
        return suitableResult;
    }

    public void setSuitableResult(String suitableResult) {
        this.suitableResult = suitableResult;
    }

    public List<ShopCouponBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCouponBean.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<String> getUnUsableCouponList() {
        return unUsableCouponList;
    }

    public void setUnUsableCouponList(List<String> unUsableCouponList) {
        this.unUsableCouponList = unUsableCouponList;
    }

    public static class CouponListBean implements Serializable {
        private String amount;
        private String conditionSub;
        private String conditionSubIos;
        private String conditionTotal;
        private String conditionUnit;
        private String couponType;
        private String createTime;
        private String effectiveEndTime;
        private String effectiveStartTime;
        private String effectiveType;
        private String getInvalidDays;
        private String id;
        private String isSelect;
        private String name;
        private String picBright;
        private String picDark;
        private String serviceType;
        private String subDateStr;
        private String useStatus;
        private String useType;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConditionSub() {
            return conditionSub;
        }

        public void setConditionSub(String conditionSub) {
            this.conditionSub = conditionSub;
        }

        public String getConditionSubIos() {
            return conditionSubIos;
        }

        public void setConditionSubIos(String conditionSubIos) {
            this.conditionSubIos = conditionSubIos;
        }

        public String getConditionTotal() {
            return conditionTotal;
        }

        public void setConditionTotal(String conditionTotal) {
            this.conditionTotal = conditionTotal;
        }

        public String getConditionUnit() {
            return conditionUnit;
        }

        public void setConditionUnit(String conditionUnit) {
            this.conditionUnit = conditionUnit;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public String getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(String effectiveType) {
            this.effectiveType = effectiveType;
        }

        public String getGetInvalidDays() {
            return getInvalidDays;
        }

        public void setGetInvalidDays(String getInvalidDays) {
            this.getInvalidDays = getInvalidDays;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicBright() {
            return picBright;
        }

        public void setPicBright(String picBright) {
            this.picBright = picBright;
        }

        public String getPicDark() {
            return picDark;
        }

        public void setPicDark(String picDark) {
            this.picDark = picDark;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getSubDateStr() {
            return subDateStr;
        }

        public void setSubDateStr(String subDateStr) {
            this.subDateStr = subDateStr;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getUseType() {
            return useType;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }
}

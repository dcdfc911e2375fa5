/*
 * Holds a coupon result in three parts: a map of untyped values and two lists of the same nested
 * coupon type. The outer class has a getter and setter for each field. The nested coupon type has
 * only getters, so this class gives no method that sets a coupon's values. The outer class and its
 * coupons both implement Serializable.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 下单页可用优惠券：suitableResult 为每张券适用的结果，couponList 可用、unUsableCouponList 不可用
 */
public class ShopCouponBean implements Serializable {
    /**
     * Values are typed as Object, so a reader must cast or check each entry; the map is null until
     * set.
     */
    private Map<String, Object> suitableResult;
    /**
     * Both lists share one element type, so a coupon can move from one list to the other without
     * conversion.
     */
    private List<ShopCouponBean.CouponListBean> couponList;
    private List<ShopCouponBean.CouponListBean> unUsableCouponList;

    public Map<String, Object> getSuitableResult() {
        return suitableResult;
    }

    public void setSuitableResult(Map<String, Object> suitableResult) {
        this.suitableResult = suitableResult;
    }

    public List<ShopCouponBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCouponBean.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<ShopCouponBean.CouponListBean> getUnUsableCouponList() {
        return unUsableCouponList;
    }

    public void setUnUsableCouponList(List<ShopCouponBean.CouponListBean> unUsableCouponList) {
        this.unUsableCouponList = unUsableCouponList;
    }

    /**
     * Every field is private with a getter and no setter; numeric fields start at 0 and strings at
     * null.
     */
    public static class CouponListBean implements Serializable {
        /**
         * Amounts are doubles, so sums of them carry binary rounding; for example, 0.1 plus 0.2
         * gives 0.30000000000000004.
         */
        private double amount;
        private double conditionSub;
        private double conditionSubIos;
        private double conditionTotal;
        private int conditionUnit;
        private int couponType;
        private String createTime;
        private String effectiveEndTime;
        private String effectiveStartTime;
        private int effectiveType;
        /**
         * The field name starts with get, so its accessor is named getGetInvalidDays; the same
         * doubling happens for getType.
         */
        private int getInvalidDays;
        /**
         * Integer rather than int, so unlike the other numeric fields it can be null, which tells
         * an absent value apart from 0.
         */
        private Integer getType;
        private int id;
        private int isDel;
        private int isSelect;
        private String name;
        private String picBright;
        private String picDark;
        private String platform;
        private int serviceType;
        private String subDateStr;
        private int useStatus;
        private int useType;

        public double getAmount() {
            return amount;
        }

        public double getConditionSub() {
            return conditionSub;
        }

        public double getConditionSubIos() {
            return conditionSubIos;
        }

        public double getConditionTotal() {
            return conditionTotal;
        }

        public int getConditionUnit() {
            return conditionUnit;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public int getEffectiveType() {
            return effectiveType;
        }

        public int getGetInvalidDays() {
            return getInvalidDays;
        }

        public Integer getGetType() {
            return getType;
        }

        public int getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public String getName() {
            return name;
        }

        public String getPicBright() {
            return picBright;
        }

        public String getPicDark() {
            return picDark;
        }

        public String getPlatform() {
            return platform;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getSubDateStr() {
            return subDateStr;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public int getUseType() {
            return useType;
        }
    }
}

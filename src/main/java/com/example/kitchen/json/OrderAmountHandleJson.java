/*
 * Request body for recomputing a preview's invoice and in-store amounts from the chosen combo,
 * quantity, value-added services, coupon and stored-value cards. The top-level fields are mutable
 * through getters and setters. The nested IncrementServiceInfoBean and its OptionsBean are fixed
 * once built and describe one chosen service with its picked options and their amounts. toString
 * at each level gives a readable dump, and the nested levels print inside their lists' text.
 */
package com.example.kitchen.json;

import java.util.List;

/**
 * 订单预览 开票金额和到店金额数据实时处理 (/orderCombo/orderAmountHandle) 的请求参数
 */
public class OrderAmountHandleJson {

    /**
     * comboId : 0
     * quantity :
     * incrementServiceInfo : [{"serviceName":"","options":[{"name":"","amount":""}]}]
     * couponId :
     * storedValueCardIds : []
     */

    private int comboId;
    /**
     * The quantity is text, so the caller formats the count itself.
     */
    private String quantity;
    /**
     * The services travel as text, so whoever fills this field turns the IncrementServiceInfoBean
     * list into that text first.
     */
    private String incrementServiceInfo;
    private String couponId;
    /**
     * A null list and an empty list are different values, so no cards can be sent either way.
     */
    private List<Integer> storedValueCardIds;

    /**
     * comboId is an int, so a combo that was never set reads 0.
     */
    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getIncrementServiceInfo() {
        return incrementServiceInfo;
    }

    public void setIncrementServiceInfo(String incrementServiceInfo) {
        this.incrementServiceInfo = incrementServiceInfo;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public List<Integer> getStoredValueCardIds() {
        return storedValueCardIds;
    }

    public void setStoredValueCardIds(List<Integer> storedValueCardIds) {
        this.storedValueCardIds = storedValueCardIds;
    }

    @Override
    public String toString() {
        return "OrderAmountHandleJson{comboId=" + comboId + ", quantity='" + quantity + "', incrementServiceInfo='"
                + incrementServiceInfo + "', couponId='" + couponId + "', storedValueCardIds=" + storedValueCardIds + '}';
    }

    /**
     * 选中的一项增值服务: 服务名和它选中的选项
     */
    public static class IncrementServiceInfoBean {

        private String serviceName;
        private List<OptionsBean> options;

        /**
         * Both references are stored as given, so later changes to the caller's options list show
         * up in this bean.
         */
        public IncrementServiceInfoBean(String serviceName, List<OptionsBean> options) {
            this.serviceName = serviceName;
            this.options = options;
        }

        public String getServiceName() {
            return serviceName;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        @Override
        public String toString() {
            return "IncrementServiceInfoBean{serviceName='" + serviceName + "', options=" + options + '}';
        }

        /**
         * One picked option of a service with its amount as text; it has no setters, so values are
         * fixed at construction.
         */
        public static class OptionsBean {

            private String name;
            private String amount;

            public OptionsBean(String name, String amount) {
                this.name = name;
                this.amount = amount;
            }

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            @Override
            public String toString() {
                return "OptionsBean{name='" + name + "', amount='" + amount + "'}";
            }
        }
    }
}

/*
 * Holds one order record: an inner OrderBean with the order-level contact, amounts, serial, time
 * and status, plus five lists of strings for the goods. The lists are independent fields and no
 * code here ties their lengths together, so anyone pairing names, pics, prices, spData and
 * skuCodes by index must check each size first. Nothing is converted or validated: money stays as
 * text, and any field never set reads as null or 0.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoQueryBean implements Serializable {
    /**
     * Null until setOrder is called, so callers must check it before reading any OrderBean field.
     */
    private OrderBean order;
    /**
     * Each list setter stores the caller's reference as is, so later changes to that list show
     * through this bean.
     */
    private List<String> names;
    private List<String> pics;
    private List<String> prices;
    private List<String> spData;
    private List<String> skuCodes;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

    public List<String> getSpData() {
        return spData;
    }

    public void setSpData(List<String> spData) {
        this.spData = spData;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    /**
     * Amounts such as income, exclusivePrice, couponAmount and payAmount are strings, so any
     * arithmetic needs parsing first, and a badly formed value fails there rather than when it is
     * set.
     */
    public static class OrderBean {
        private String realName;
        private String phone;
        private String income;
        private String exclusivePrice;
        private String couponAmount;
        private String payAmount;
        private String orderSn;
        /**
         * createTime is a String here, unlike the long createTime of
         * UserOrderQueryBean.SubUserListBean.
         */
        private String createTime;
        /**
         * orderStatus and promotionGoodsState are ints that read 0 when never set, so 0 cannot be
         * told apart from a missing value.
         */
        private int orderStatus;
        private int promotionGoodsState;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExclusivePrice() {
            return exclusivePrice;
        }

        public void setExclusivePrice(String exclusivePrice) {
            this.exclusivePrice = exclusivePrice;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getPromotionGoodsState() {
            return promotionGoodsState;
        }

        public void setPromotionGoodsState(int promotionGoodsState) {
            this.promotionGoodsState = promotionGoodsState;
        }
    }
}

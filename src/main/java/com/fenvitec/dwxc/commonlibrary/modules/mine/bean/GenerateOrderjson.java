/*
 * Holds the order body as plain fields with accessors. The four int codes default to 0, and the
 * strings and the list stay null until set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the stored-value-card order: pay mode, tag, order type, invoice, recharge amount and the
 * card lines.
 */
public class GenerateOrderjson implements Serializable {
    /**
     * payMode and payType are separate int fields; this class does not tie one to the other.
     */
    private int payMode;
    private int tag;
    private int orderType;
    /**
     * Invoice id and type are both strings, so either may be null when no invoice is set.
     */
    private String invoiceId;
    private String invoiceType;
    private int payType;
    /**
     * The amount is text, so its formatting is passed on exactly as set.
     */
    private String rechargeAmount;
    /**
     * The card lines; null until set, and serializable only if the concrete list is.
     */
    private List<StirdValueCardBean> list;

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public List<StirdValueCardBean> getList() {
        return list;
    }

    public void setList(List<StirdValueCardBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so each line can be serialized with the order.
     */
    public static class StirdValueCardBean implements Serializable {
        private String storeId;
        private String storeName;
        private String productId;
        /**
         * The count is text, for example "2", like the ids beside it.
         */
        private String productCount;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductCount() {
            return productCount;
        }

        public void setProductCount(String productCount) {
            this.productCount = productCount;
        }
    }
}

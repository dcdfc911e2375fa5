/*
 * Holds a count, a list of icon strings and a list of product entries, each field set
 * independently. preSaleCount is not derived from either list, so it need not match their sizes.
 * Getters return the stored lists themselves.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 预售列表（/preSale/list）：预订人数、头像和商品
 */
public class PreSaleBean implements Serializable {
    /**
     * An int that defaults to 0 when absent.
     */
    private int preSaleCount;
    /**
     * Null until set; each element is a plain string kept as received.
     */
    private List<String> relateMemberIcons;
    /**
     * Null until set, so check for null before iterating.
     */
    private List<VmsPreSaleDtoListBean> vmsPreSaleDtoList;

    public int getPreSaleCount() {
        return preSaleCount;
    }

    public void setPreSaleCount(int preSaleCount) {
        this.preSaleCount = preSaleCount;
    }

    public List<String> getRelateMemberIcons() {
        return relateMemberIcons;
    }

    public void setRelateMemberIcons(List<String> relateMemberIcons) {
        this.relateMemberIcons = relateMemberIcons;
    }

    public List<VmsPreSaleDtoListBean> getVmsPreSaleDtoList() {
        return vmsPreSaleDtoList;
    }

    public void setVmsPreSaleDtoList(List<VmsPreSaleDtoListBean> vmsPreSaleDtoList) {
        this.vmsPreSaleDtoList = vmsPreSaleDtoList;
    }

    /**
     * One product entry: a long relate id, int product and store ids, name and picture strings, a
     * BigDecimal price, a count and a start time as text.
     */
    public static class VmsPreSaleDtoListBean implements Serializable {
        /**
         * A long, while productId and storeId are int, so these ids are not interchangeable
         * without conversion.
         */
        private long preSaleRelateId;
        private int productId;
        private int storeId;
        private String productName;
        private String productPic;
        /**
         * Exact BigDecimal, null until set; use compareTo for value comparisons.
         */
        private BigDecimal price;
        /**
         * Defaults to 0 when never set.
         */
        private int count;
        /**
         * Kept as a string; no date parsing happens here, so compare only after parsing.
         */
        private String startTime;

        public long getPreSaleRelateId() {
            return preSaleRelateId;
        }

        public void setPreSaleRelateId(long preSaleRelateId) {
            this.preSaleRelateId = preSaleRelateId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}

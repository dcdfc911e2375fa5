/*
 * Wraps a list of entries in one field. Each entry carries item, SKU and store identifiers,
 * display strings and two BigDecimal prices, with only getters and setters. getList returns the
 * stored list itself, not a copy.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 凑单专场列表（/fullReduction/fullReductionList）
 */
public class FullReductionBean implements Serializable {
    /**
     * Null until set, so check for null as well as emptiness before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list; every field is independent, and nothing here keeps related fields in
     * step.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        /**
         * A string, not a number, and no parsing happens in this class, so arithmetic on it needs
         * the caller to parse it first.
         */
        private String fullDiscount;
        private String productSkuAttr;
        /**
         * productSkuId and productSkuKey are separate fields; setting one does not update the
         * other.
         */
        private int productSkuId;
        private String productSkuKey;
        /**
         * storeId and storeName are likewise set independently.
         */
        private int storeId;
        private String storeName;
        /**
         * Both prices are exact BigDecimal values and null until set. Compare them with compareTo,
         * since equals treats 5.0 and 5.00 as different.
         */
        private BigDecimal price;
        private BigDecimal originalPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getFullDiscount() {
            return fullDiscount;
        }

        public void setFullDiscount(String fullDiscount) {
            this.fullDiscount = fullDiscount;
        }

        public String getProductSkuAttr() {
            return productSkuAttr;
        }

        public void setProductSkuAttr(String productSkuAttr) {
            this.productSkuAttr = productSkuAttr;
        }

        public int getProductSkuId() {
            return productSkuId;
        }

        public void setProductSkuId(int productSkuId) {
            this.productSkuId = productSkuId;
        }

        public String getProductSkuKey() {
            return productSkuKey;
        }

        public void setProductSkuKey(String productSkuKey) {
            this.productSkuKey = productSkuKey;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(BigDecimal originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}

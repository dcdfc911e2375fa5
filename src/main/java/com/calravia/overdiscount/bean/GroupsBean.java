/*
 * Wraps a list of entries in one field, with getters and setters only. Each entry holds product
 * and store ids, a SKU code, name and picture strings, two BigDecimal prices, a count, an int flag
 * and a start time kept as text. getList returns the stored list, not a copy.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 拼团列表（/makeUpGroup/makeUpGroupList）
 */
public class GroupsBean implements Serializable {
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

    public static class ListBean implements Serializable {
        /**
         * productId and storeId are ints and read 0 when never set, which cannot be told apart
         * from a real 0.
         */
        private int productId;
        private int storeId;
        /**
         * Kept as a string exactly as received; nothing here validates its format.
         */
        private String skuCode;
        private String productName;
        private String productPic;
        /**
         * A plain string; no parsing or interpretation happens in this class.
         */
        private String makeUpGroup;
        /**
         * Exact BigDecimal values, null until set. Compare them with compareTo rather than equals,
         * because equals also compares scale.
         */
        private BigDecimal price;
        private BigDecimal originalPrice;
        /**
         * An int that defaults to 0 when absent.
         */
        private int alreadyCount;
        /**
         * A plain int; this class defines and checks no particular values for it.
         */
        private int makeUpGroupFlag;
        /**
         * Stored as text, so ordering or time arithmetic needs parsing first.
         */
        private String startTimeStr;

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

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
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

        public String getMakeUpGroup() {
            return makeUpGroup;
        }

        public void setMakeUpGroup(String makeUpGroup) {
            this.makeUpGroup = makeUpGroup;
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

        public int getAlreadyCount() {
            return alreadyCount;
        }

        public void setAlreadyCount(int alreadyCount) {
            this.alreadyCount = alreadyCount;
        }

        public int getMakeUpGroupFlag() {
            return makeUpGroupFlag;
        }

        public void setMakeUpGroupFlag(int makeUpGroupFlag) {
            this.makeUpGroupFlag = makeUpGroupFlag;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }
    }
}

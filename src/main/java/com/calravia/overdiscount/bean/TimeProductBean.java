/*
 * Wraps a list of product entries in one field. Each entry holds ids, code and text fields, three
 * BigDecimal prices and three int state fields, with getters and setters only. getList returns the
 * stored list itself, so edits through it change this bean.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 秒杀商品列表（/seckill/seckillProducts）
 */
public class TimeProductBean implements Serializable {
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
         * id is a long, while productId and storeId are ints, so the two kinds of id cannot be
         * swapped without conversion.
         */
        private long id;
        private int productId;
        private int storeId;
        /**
         * skuCode and productSn are strings kept as received; nothing here validates them.
         */
        private String skuCode;
        private String productSn;
        private String name;
        private String subTitle;
        private String pic;
        /**
         * The three prices are exact BigDecimal values and null until set. Compare with compareTo,
         * since equals treats 9.9 and 9.90 as unequal.
         */
        private BigDecimal price;
        private BigDecimal originalPrice;
        private BigDecimal vipPrice;
        /**
         * productStatus and remindFlag are plain ints; this class defines and checks no particular
         * values.
         */
        private int productStatus;
        /**
         * A whole number with no range enforced here, so any int passes through setProgress
         * unchanged.
         */
        private int progress;
        private int remindFlag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getProductSn() {
            return productSn;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public BigDecimal getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(BigDecimal vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getRemindFlag() {
            return remindFlag;
        }

        public void setRemindFlag(int remindFlag) {
            this.remindFlag = remindFlag;
        }
    }
}

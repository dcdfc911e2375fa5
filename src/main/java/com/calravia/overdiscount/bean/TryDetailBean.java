/*
 * Holds three long ids and a list of recommended entries, with getters and setters only. Unlike
 * the other beans, each entry carries its prices as strings, so any arithmetic on them needs
 * parsing first. getRecommendList returns the stored list itself.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 试用申请详情（/OnTrial/applyDetail）
 */
public class TryDetailBean implements Serializable {
    /**
     * All three ids are long and read 0 when never set.
     */
    private long activeId;
    private long productId;
    private long skuId;
    /**
     * Null until set, so check for null before iterating.
     */
    private List<RecommendListBean> recommendList;

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * One recommended entry: counts as ints, ids as longs, and name, picture and prices as
     * strings.
     */
    public static class RecommendListBean implements Serializable {
        /**
         * Defaults to 0 when absent.
         */
        private int applyCount;
        /**
         * onTrialRelateId and productId are longs here, unlike the int productId fields in the
         * other beans.
         */
        private long onTrialRelateId;
        private long productId;
        private String productName;
        /**
         * Prices are strings, not BigDecimal. Arithmetic needs something like new
         * BigDecimal(productPrice), which throws NumberFormatException on text that is not a
         * number, and a NullPointerException when the field was never set.
         */
        private String productOnTrialPrice;
        private String productPic;
        private String productPrice;
        /**
         * An int that reads 0 both when set to zero and when never set.
         */
        private int productRemainCount;

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public long getOnTrialRelateId() {
            return onTrialRelateId;
        }

        public void setOnTrialRelateId(long onTrialRelateId) {
            this.onTrialRelateId = onTrialRelateId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductOnTrialPrice() {
            return productOnTrialPrice;
        }

        public void setProductOnTrialPrice(String productOnTrialPrice) {
            this.productOnTrialPrice = productOnTrialPrice;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public int getProductRemainCount() {
            return productRemainCount;
        }

        public void setProductRemainCount(int productRemainCount) {
            this.productRemainCount = productRemainCount;
        }
    }
}

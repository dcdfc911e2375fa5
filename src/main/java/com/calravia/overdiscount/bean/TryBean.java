/*
 * Payload of the trial list endpoint, which OverApi.getTryBean returns inside BaseResponse. It
 * holds two lists of trial products. Both nested classes carry the same nine fields: two counts,
 * two ids, a name, a picture and three prices kept as Strings. ComingEndListBean types its ids as
 * int, while OnTrialListBean uses long, which matches the long ids that OverApi.getTryDetailBean
 * expects.
 */
package com.calravia.overdiscount.bean;

import java.util.List;

public class TryBean {


    /**
     * Neither list is created by this class, so both getters return null until a setter or the
     * deserializer fills them. Readers must check before iterating.
     */
    private List<ComingEndListBean> comingEndList;
    private List<OnTrialListBean> onTrialList;

    public List<ComingEndListBean> getComingEndList() {
        return comingEndList;
    }

    public void setComingEndList(List<ComingEndListBean> comingEndList) {
        this.comingEndList = comingEndList;
    }

    public List<OnTrialListBean> getOnTrialList() {
        return onTrialList;
    }

    public void setOnTrialList(List<OnTrialListBean> onTrialList) {
        this.onTrialList = onTrialList;
    }

    /**
     * The ids are int here. Passing them to getTryDetailBean(long, long) widens them implicitly,
     * so 42 becomes 42L with no cast, but an id above Integer.MAX_VALUE cannot be held in this
     * class.
     */
    public static class ComingEndListBean {

        private int applyCount;
        /**
         * All three prices are kept as text, and no arithmetic happens in this class. A caller
         * that needs a number must parse the string itself, for example with new
         * BigDecimal(depositPrice), and must handle null first.
         */
        private String depositPrice;
        private int onTrialRelateId;
        private int productId;
        private String productName;
        private String productOnTrialPrice;
        private String productPic;
        private String productPrice;
        /**
         * An int that stays 0 when never set, so a missing value and a true zero remaining look
         * the same here.
         */
        private int productRemainCount;

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public int getOnTrialRelateId() {
            return onTrialRelateId;
        }

        public void setOnTrialRelateId(int onTrialRelateId) {
            this.onTrialRelateId = onTrialRelateId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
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

    /**
     * Same fields as ComingEndListBean, but both ids are long. Each id has two setters, one taking
     * int and one taking long.
     */
    public static class OnTrialListBean {

        private int applyCount;
        private String depositPrice;
        private long onTrialRelateId;
        private long productId;
        private String productName;
        private String productOnTrialPrice;
        private String productPic;
        private String productPrice;
        private int productRemainCount;

        /**
         * Overload resolution picks the exact match. setOnTrialRelateId(7) calls the int version,
         * while setOnTrialRelateId(7L) calls this one, and both store 7L in the same long field.
         */
        public void setOnTrialRelateId(long onTrialRelateId) {
            this.onTrialRelateId = onTrialRelateId;
        }

        /**
         * The long counterpart of setProductId(int); either overload leaves the same value in
         * productId.
         */
        public void setProductId(long productId) {
            this.productId = productId;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        /**
         * Returns long, so the value can go straight into OverApi.getTryDetailBean without
         * widening or casting.
         */
        public long getOnTrialRelateId() {
            return onTrialRelateId;
        }

        /**
         * The int argument is widened to long on assignment; a negative int keeps its sign, so -1
         * is stored as -1L.
         */
        public void setOnTrialRelateId(int onTrialRelateId) {
            this.onTrialRelateId = onTrialRelateId;
        }

        public long getProductId() {
            return productId;
        }

        /**
         * Widens the int to long on assignment, exactly as the other int setter does.
         */
        public void setProductId(int productId) {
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

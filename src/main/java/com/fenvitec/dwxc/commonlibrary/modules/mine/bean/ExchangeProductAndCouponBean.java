/*
 * Groups one product with a list of coupons, each as its own static nested Serializable class with
 * plain accessors. The two nested classes repeat the same three exchange fields with the same
 * types but share no base type. Code that treats products and coupons alike must therefore read
 * each class separately.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the points can be exchanged for on the sign-in page: one product and some coupons.
 */
public class ExchangeProductAndCouponBean implements Serializable {
    /**
     * Null until set; this bean holds at most one product.
     */
    private ProductBean product;
    /**
     * Null until set and possibly empty; serialization needs the concrete list to be Serializable.
     */
    private List<CouponsBean> coupons;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public static class ProductBean implements Serializable {
        /**
         * Int id, so 0 when unset; the coupon id has the same type.
         */
        private int id;
        private String pic;
        private String name;
        /**
         * Int code, 0 when unset; this class defines no values for it.
         */
        private int exchangeType;
        /**
         * Points and price are text, so a value such as "100" stays a string and must be parsed
         * before any numeric comparison.
         */
        private String exchangePoint;
        private String exchangePrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public String getExchangePoint() {
            return exchangePoint;
        }

        public void setExchangePoint(String exchangePoint) {
            this.exchangePoint = exchangePoint;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }
    }

    public static class CouponsBean implements Serializable {
        private int id;
        private String name;
        /**
         * The coupon's value is text, like the exchange fields.
         */
        private String amount;
        /**
         * Int code, 0 when unset; productCategoryName is kept beside it as a separate string and
         * is not derived from it.
         */
        private int useType;
        private String productCategoryName;
        /**
         * Same three exchange fields as ProductBean, with the same types and the same defaults
         * when unset.
         */
        private int exchangeType;
        private String exchangePoint;
        private String exchangePrice;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public String getExchangePoint() {
            return exchangePoint;
        }

        public void setExchangePoint(String exchangePoint) {
            this.exchangePoint = exchangePoint;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }
    }
}

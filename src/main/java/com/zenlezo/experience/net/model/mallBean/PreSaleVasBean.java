/*
 * Serializable bean pairing a list of integer month values with a list of product entries, each a
 * nested ProductListBean. Getters return the stored lists themselves, and setters store whatever
 * they are given.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;
import java.util.List;

public class PreSaleVasBean implements Serializable {
    /**
     * The element type is Integer, so an element may be null, and unboxing such an element into an
     * int throws NullPointerException.
     */
    private List<Integer> monthList;
    private List<ProductListBean> productList;

    public List<Integer> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<Integer> monthList) {
        this.monthList = monthList;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean implements Serializable {
        private String id;
        private String name;
        private String pic;
        private String price;
        /**
         * Unlike price, which stays a String, this is held as a double. Comparing price with
         * vipPrice therefore needs one side parsed, and a double cannot hold most decimal amounts
         * exactly; 0.1, for example, is stored as a nearby binary value.
         */
        private double vipPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    /**
     * Declares no fields, so a serialized instance carries no state.
     */
    public static class MonthListBean implements Serializable {
    }
}

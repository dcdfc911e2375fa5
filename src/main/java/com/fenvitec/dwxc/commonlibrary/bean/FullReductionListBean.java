/*
 * Pairs a display string with a list of product rows of the nested ProductListDtoListBean type.
 * Both types implement Serializable, so the pair can be serialized when the list itself can.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class FullReductionListBean implements Serializable {
    private String fullDiscountStr;
    /**
     * Null until set and stored by reference; an empty list and null are different states that
     * callers must check for separately.
     */
    private List<ProductListDtoListBean> productListDtoList;

    public String getFullDiscountStr() {
        return fullDiscountStr;
    }

    public void setFullDiscountStr(String fullDiscountStr) {
        this.fullDiscountStr = fullDiscountStr;
    }

    public List<ProductListDtoListBean> getProductListDtoList() {
        return productListDtoList;
    }

    public void setProductListDtoList(List<ProductListDtoListBean> productListDtoList) {
        this.productListDtoList = productListDtoList;
    }

    /**
     * Has the same five fields as FastFoodBean plus storeId, but it is a separate type, so
     * converting between the two means copying field by field.
     */
    public static class ProductListDtoListBean implements Serializable {
        private String pic;
        private String name;
        private String price;
        /**
         * price is a String and vipPrice a double that defaults to 0.0, so an unset vipPrice reads
         * as zero rather than as absent.
         */
        private double vipPrice;
        private String id;
        private String storeId;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}

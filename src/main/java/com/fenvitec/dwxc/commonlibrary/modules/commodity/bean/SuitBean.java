/*
 * Serializable bundle with a price and a promotion price, both stored as strings, plus a list of
 * products that each give a picture, name and price string. The check flag is the only field with
 * a setter, so it is the one value a caller can change after the bean is filled; it starts false.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.util.List;

public class SuitBean implements Serializable {
    private boolean check;
    private String promotionPrice;
    private String price;
    private List<ProductListBean> productList;

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public String getPrice() {
        return price;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ProductListBean implements Serializable {
        private String productPic;
        private String productName;
        private String price;

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

    }
}

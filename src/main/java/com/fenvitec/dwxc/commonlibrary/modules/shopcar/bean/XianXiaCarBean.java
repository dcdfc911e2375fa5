/*
 * Holds a shopping cart as read-only data: a list of line entries plus a product count and a total
 * amount, with one nested type per line. It has getters only, and nothing in it sets the fields.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.util.List;

public class XianXiaCarBean implements Serializable {
    /**
     * Null until filled from outside, since the class has no setter or constructor.
     */
    private List<ShopCartListBean> shopCartList;
    /**
     * Kept as text, unlike the numeric total beside it.
     */
    private String productCount;
    /**
     * A stored value; nothing here sums it from the lines.
     */
    private double totalAmount;

    public List<ShopCartListBean> getShopCartList() {
        return shopCartList;
    }

    public String getProductCount() {
        return productCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * One cart line; price is text, while quantity and id are ints that default to 0 when never
     * set.
     */
    public static class ShopCartListBean implements Serializable {
        private String productSkuCode;
        private int quantity;
        private String productPic;
        private String productName;
        private String price;
        private String productAttr;
        private int id;

        public String getProductSkuCode() {
            return productSkuCode;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public int getId() {
            return id;
        }

    }
}

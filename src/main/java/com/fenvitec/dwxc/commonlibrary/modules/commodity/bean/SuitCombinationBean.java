/*
 * Serializable package offer: an id, a price and a promotion price as strings, a list of products,
 * and a select flag. Select is the only field with a setter and starts false; its getter is
 * getSelect rather than the is-form. Each product holds a picture, a name, a promotion price and
 * an Integer product id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.util.List;

public class SuitCombinationBean implements Serializable {
    private String promotionPrice;
    private String price;
    private int id;
    private List<PackagePromotionProductListDTO> packagePromotionProductList;
    private boolean select;

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public List<PackagePromotionProductListDTO> getPackagePromotionProductList() {
        return packagePromotionProductList;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class PackagePromotionProductListDTO implements Serializable {
        private String productPic;
        private String productName;
        private String promotionPrice;
        /**
         * Integer, so a missing id reads as null; unboxing it to an int throws
         * NullPointerException.
         */
        private Integer productId;

        public Integer getProductId() {
            return productId;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

    }
}

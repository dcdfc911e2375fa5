/*
 * Groups a shop name with a list of product rows. There are getters only, so the list is null when
 * nothing fills it, and callers must check it before iterating.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 线下店铺分类下的商品
 */
public class XianXiaRightBean implements Serializable {
    private String offlineShopName;
    private List<ProductFlowListBean> productFlowList;

    public String getOfflineShopName() {
        return offlineShopName;
    }

    public List<ProductFlowListBean> getProductFlowList() {
        return productFlowList;
    }

    /**
     * One product row: an int id, a sku code, a name, an image and a BigDecimal price, each
     * readable through a getter only.
     */
    public static class ProductFlowListBean implements Serializable {
        private int id;
        private String skuCode;
        private String name;
        private String pic;
        private BigDecimal price;

        public int getId() {
            return id;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}

/*
 * A store with its id, name, logo, product count and a list of ItemListBean products, each with an
 * id, name, picture and BigDecimal price; getters only.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商家（好物店铺）及其展示的商品
 */
public class GoodThingBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    /**
     * productCount is stored, not taken from itemList's size, so the two can differ, for example a
     * count of 20 with three items listed.
     */
    private int productCount;
    private List<ItemListBean> itemList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        private BigDecimal price;

        public int getId() {
            return id;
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

/*
 * Holds a list of discounted items, where each entry carries an id, a name, a picture reference
 * and two BigDecimal prices. The outer class and the nested ListBean both implement Serializable.
 * ListBean must stay Serializable, or serializing a filled list fails.
 */
package com.calravia.overdiscount.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 单品折扣列表（/singleItemPromotion/singleItemList）
 */
public class VariousDiscountBean implements Serializable {
    /**
     * Null until setList is called, so callers must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        /**
         * price and originalPrice are BigDecimal, so a difference such as 12.50 minus 9.90 stays
         * exactly 2.60 with no binary rounding.
         */
        private BigDecimal price;
        private BigDecimal originalPrice;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(BigDecimal originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}

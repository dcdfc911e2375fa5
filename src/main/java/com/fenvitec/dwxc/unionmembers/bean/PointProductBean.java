/*
 * Wraps a list of ListBean entries. Each entry is an exchangeable product with a title, subtitle,
 * image, price, points, stock and an exchange type. The outer list is null until set.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 积分商品列表（/pointProduct/list）
 */
public class PointProductBean implements Serializable {
    /**
     * The nested entries; the wrapper adds no paging or totals.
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
        private String title;
        private String subTitle;
        private String pic;
        /**
         * The price is an int while the point cost is a BigDecimal, so the two are read and
         * formatted differently.
         */
        private int exchangePrice;
        private BigDecimal exchangePoint;
        /**
         * Stock is a plain int; nothing here checks it against 0 or stops it from going negative.
         */
        private int exchangeStock;
        /**
         * An int code with no named constants; what its values mean is up to callers.
         */
        private int exchangeType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(int exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public BigDecimal getExchangePoint() {
            return exchangePoint;
        }

        public void setExchangePoint(BigDecimal exchangePoint) {
            this.exchangePoint = exchangePoint;
        }

        public int getExchangeStock() {
            return exchangeStock;
        }

        public void setExchangeStock(int exchangeStock) {
            this.exchangeStock = exchangeStock;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }
    }
}

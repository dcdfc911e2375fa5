/*
 * Groups one FullReductionProduct, a list of more FullReductionProduct items, a display string and
 * a selected SKU code. Nothing in the class links that code to the per-item select flags or checks
 * that it matches any entry in the list. Callers that change a choice must keep both in step
 * themselves. Both types implement Serializable, so the graph serializes when the List
 * implementation does.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class FullReductionChangeListBean implements Serializable {
    /**
     * Uses the same nested type as the list entries below; null until set.
     */
    private FullReductionProduct fullReductionProduct;
    private String fullDiscountStr;
    /**
     * Stored by reference rather than copied, so edits the caller makes afterwards are visible
     * here.
     */
    private List<FullReductionProduct> fullReductionExchangeProductList;
    /**
     * Not checked against the skuCode of any list entry.
     */
    private String selectExchangeSkuCode;

    public FullReductionProduct getFullReductionProduct() {
        return fullReductionProduct;
    }

    public void setFullReductionProduct(FullReductionProduct fullReductionProduct) {
        this.fullReductionProduct = fullReductionProduct;
    }

    public String getFullDiscountStr() {
        return fullDiscountStr;
    }

    public void setFullDiscountStr(String fullDiscountStr) {
        this.fullDiscountStr = fullDiscountStr;
    }

    public List<FullReductionProduct> getFullReductionExchangeProductList() {
        return fullReductionExchangeProductList;
    }

    public void setFullReductionExchangeProductList(List<FullReductionProduct> fullReductionExchangeProductList) {
        this.fullReductionExchangeProductList = fullReductionExchangeProductList;
    }

    public String getSelectExchangeSkuCode() {
        return selectExchangeSkuCode;
    }

    public void setSelectExchangeSkuCode(String selectExchangeSkuCode) {
        this.selectExchangeSkuCode = selectExchangeSkuCode;
    }

    /**
     * Static nested item type with identifiers, stock, price and display data; price is a String,
     * while stock is an int that starts at 0.
     */
    public static class FullReductionProduct implements Serializable {
        private String id;
        private String skuCode;
        private int stock;
        /**
         * Per-item flag, false by default, kept apart from selectExchangeSkuCode.
         */
        private boolean select;
        private String price;
        private String pic;
        private String name;
        /**
         * spData is an opaque string that is not parsed here.
         */
        private String spData;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getSpData() {
            return spData;
        }

        public void setSpData(String spData) {
            this.spData = spData;
        }
    }
}

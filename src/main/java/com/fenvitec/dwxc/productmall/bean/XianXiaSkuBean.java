/*
 * Describes a product's specs in two separate lists. One gives attribute names with their allowed
 * values; the other gives the concrete sku rows with code, image, prices and stock. Each sku row
 * is tagged by key/value string pairs. Nothing in the class links the two lists, so any matching
 * of chosen values to a sku row happens in callers.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 线下商品的规格：属性及可选值，各规格的库存和价格
 */
public class XianXiaSkuBean implements Serializable {
    private String name;
    private List<PmsSkuStockListBean> pmsSkuStockList;
    private List<PmsProductAttributeValueListBean> pmsProductAttributeValueList;

    public String getName() {
        return name;
    }

    public List<PmsSkuStockListBean> getPmsSkuStockList() {
        return pmsSkuStockList;
    }

    public List<PmsProductAttributeValueListBean> getPmsProductAttributeValueList() {
        return pmsProductAttributeValueList;
    }

    public static class PmsProductAttributeValueListBean implements Serializable {
        private String productAttributeName;
        /**
         * The allowed values for the attribute above, as plain strings; may be null.
         */
        private List<String> subList;

        public String getProductAttributeName() {
            return productAttributeName;
        }

        public List<String> getSubList() {
            return subList;
        }
    }

    public static class PmsSkuStockListBean implements Serializable {
        private String skuCode;
        private String pic;
        private BigDecimal price;
        private BigDecimal originalPrice;
        /**
         * Both stock and stockFlag are plain ints with no range check here.
         */
        private int stock;
        private int stockFlag;
        /**
         * Key/value pairs tagging this sku row; each pair is two strings with getters only.
         */
        private List<SpDataListBean> spDataList;

        public String getSkuCode() {
            return skuCode;
        }

        public String getPic() {
            return pic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getStockFlag() {
            return stockFlag;
        }

        public List<SpDataListBean> getSpDataList() {
            return spDataList;
        }

        public static class SpDataListBean implements Serializable {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

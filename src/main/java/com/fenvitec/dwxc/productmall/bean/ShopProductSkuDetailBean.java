/*
 * Read-only holder for one product's detail. The class has getters but no setters or constructor,
 * so every field keeps its Java default (0 or null) unless it is filled reflectively. Callers must
 * handle null prices, HTML strings and nested objects.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 线下商品详情：价格、介绍网页和当前规格的图片
 */
public class ShopProductSkuDetailBean implements Serializable {
    private int id;
    private String name;
    private String subTitle;
    private BigDecimal price;
    private BigDecimal originalPrice;
    /**
     * Kept as an int flag, not a boolean; nothing here maps its values, so callers compare the
     * number themselves.
     */
    private int isVipPrice;
    private String mobileDetailHtml;
    private String mobileSpecificationsHtml;
    private String mobileAfterSaleHtml;
    /**
     * Nested object with the current spec's data string and its images; null when absent.
     */
    private PmsSkuStockDtoBean pmsSkuStockDto;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public int getIsVipPrice() {
        return isVipPrice;
    }

    public String getMobileDetailHtml() {
        return mobileDetailHtml;
    }

    public String getMobileSpecificationsHtml() {
        return mobileSpecificationsHtml;
    }

    public String getMobileAfterSaleHtml() {
        return mobileAfterSaleHtml;
    }

    public PmsSkuStockDtoBean getPmsSkuStockDto() {
        return pmsSkuStockDto;
    }

    public static class PmsSkuStockDtoBean implements Serializable {
        /**
         * Kept as one raw string; nothing in this class splits it into parts.
         */
        private String spData;
        /**
         * May be null or empty; each entry wraps a single image string.
         */
        private List<PicListBean> picList;

        public String getSpData() {
            return spData;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class PicListBean implements Serializable {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}

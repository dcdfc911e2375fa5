/*
 * Carries the chosen filter values: a price range, an attribute text, and a brand id and a
 * category id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

public class RelateSelectBean implements Serializable {
    /**
     * Boxed Integer and Long fields start null, so null can mark a bound or id as not chosen.
     * Unboxing one into int or long, as in int m = getMinPrice(), throws NullPointerException.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private String attrs;
    private Long brandId;
    private Long productCategoryId;

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }
}

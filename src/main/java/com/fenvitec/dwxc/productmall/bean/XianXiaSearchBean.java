/*
 * A single search hit with the same five fields as XianXiaRightBean.ProductFlowListBean, readable
 * through getters only; the price is null when absent.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 线下店铺搜索结果
 */
public class XianXiaSearchBean implements Serializable {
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

/*
 * Goods record under a brand, with getters only: there are no setters and no constructor that
 * takes values.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 品牌下的商品
 */
public class BrandGoodsBean implements Serializable {
    private int id;
    private int storeId;
    private String name;
    private String pic;
    private String subTitle;
    private int timeLimitFlag;
    /**
     * price and originalPrice are BigDecimal and can be null, while vipPrice is a primitive double
     * that defaults to 0.0.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private double vipPrice;

    public int getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getTimeLimitFlag() {
        return timeLimitFlag;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }
}

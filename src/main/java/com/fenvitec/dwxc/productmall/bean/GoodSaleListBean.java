/*
 * One product with getters only: an id, name, picture, subtitle, an int time-limit flag and three
 * BigDecimal prices, none derived from another.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 热销榜单的商品
 */
public class GoodSaleListBean implements Serializable {
    private int id;
    private String name;
    private String pic;
    private String subTitle;
    private int timeLimitFlag;
    /**
     * Compare prices with compareTo, not equals: equals also checks scale, so 5.0 and 5.00 count
     * as different; any of the three may be null.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private BigDecimal vipPrice;

    public int getId() {
        return id;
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

    public BigDecimal getVipPrice() {
        return vipPrice;
    }
}

/*
 * Getter-only product entry: an id, an image, a subtitle, an int time-limit flag and three
 * BigDecimal prices, any of which is null when not provided.
 */
package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商家下的商品
 */
public class StoreGoodsBean implements Serializable {
    private int id;
    private String pic;
    private String subTitle;
    /**
     * An int flag, not a boolean; its values are interpreted by callers.
     */
    private int timeLimitFlag;
    private BigDecimal price;
    private BigDecimal originalPrice;
    private BigDecimal vipPrice;

    public int getId() {
        return id;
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

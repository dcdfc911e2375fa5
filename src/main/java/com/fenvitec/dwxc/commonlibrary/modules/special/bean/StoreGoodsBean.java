/*
 * Read-only goods record for a store listing, with three prices held as BigDecimal for exact
 * decimal values and getters only.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreGoodsBean implements Serializable {
    private String brandName;
    private String pic;
    private String subTitle;
    private int timeLimitFlag;
    /**
     * Null when absent; the three price fields are independent, and nothing here relates them.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private BigDecimal vipPrice;
    /**
     * Defaults to 0 when no value is set.
     */
    private int id;

    public String getBrandName() {
        return brandName;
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

    public int getId() {
        return id;
    }

}

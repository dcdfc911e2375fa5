/*
 * Read-only preview of a promotion-goods order: delivery type, SKU code, goods name and picture,
 * and four money values (amount, freight, coupon amount and pay amount).
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class NewPreviewPromotionGoodsOrderBean implements Serializable {
    private int deliveryType;
    private String skuCode;
    /**
     * All money values are Strings, so arithmetic needs a parse first, e.g. new
     * BigDecimal("9.90"), which keeps exact cents where a double would not.
     */
    private String amount;
    private String freight;
    private String couponAmount;
    private String payAmount;
    private String goodsPic;
    private String goodsName;

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

}

/*
 * Plain data holder for one member product: identifiers, display texts, a picture reference and
 * two prices, each with a getter and setter and no logic between them. Being Serializable, it can
 * travel in an Android Intent or Bundle extra.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员商品（/memberUnion/vipProducts）
 */
public class VipProductsBean implements Serializable {
    private int id;
    private int storeId;
    private String name;
    private String subTitle;
    private String pic;
    /**
     * Both prices are BigDecimal, so amounts stay exact decimals. Compare them with compareTo,
     * since equals also weighs scale and treats 9.9 and 9.90 as different.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }
}

/*
 * Serializable card data for one product. Every field has a plain getter and setter; id, price and
 * skuID are kept as text, and only storeId is numeric.
 */
package com.netease.nim.uikit.my;

import java.io.Serializable;

/**
 * 商品卡片（发给客服的商品消息）
 */
public class CommodityBean implements Serializable {
    private String id;
    private String title;
    /**
     * price is a String, so it is passed on exactly as given, with no rounding or arithmetic here.
     */
    private String price;
    private String pic;
    private String skuID;
    /**
     * Unlike the other fields, storeId reads 0 rather than null until it is set.
     */
    private int storeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}

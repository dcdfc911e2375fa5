/*
 * Gathers the fields describing one goods item: an id, three int type codes, three price-related
 * strings, two picture URLs and a name. The class is a flat holder with no logic, and every setter
 * just stores its argument.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class PullNewGoodsRequestBean implements Serializable {
    /**
     * goodsType, type and shopType are ints that default to 0, so a bean built without setting
     * them holds 0 for each rather than an absent value.
     */
    private int goodsType;
    /**
     * exclusivePrice, preferentialQuota and fixBrokerage are strings, so their number format is
     * whatever the caller puts in; nothing here parses or checks them.
     */
    private String exclusivePrice;
    private String preferentialQuota;
    private String fixBrokerage;
    /**
     * id is a String here, while other beans in this package use int ids such as productId, so it
     * should not be assumed numeric.
     */
    private String id;
    private int type;
    private int shopType;
    /**
     * vipPicUrl and pictureUrl are two distinct picture fields, and setting one does not fill the
     * other.
     */
    private String vipPicUrl;
    private String pictureUrl;
    private String name;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(String exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public String getPreferentialQuota() {
        return preferentialQuota;
    }

    public void setPreferentialQuota(String preferentialQuota) {
        this.preferentialQuota = preferentialQuota;
    }

    public String getFixBrokerage() {
        return fixBrokerage;
    }

    public void setFixBrokerage(String fixBrokerage) {
        this.fixBrokerage = fixBrokerage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getVipPicUrl() {
        return vipPicUrl;
    }

    public void setVipPicUrl(String vipPicUrl) {
        this.vipPicUrl = vipPicUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one product row of a home module: id, shop, name, pictures, prices and an activity tag,
 * with the member level picture kept as an int. The ten-argument constructor lets callers build a
 * row from numeric ids and converts them to the string form that the fields and getters use.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class IndexProductListBean implements Serializable {
    private String activityTag;
    private String id;
    private int memberLevelPic;
    private String name;
    private String offlineShopId;
    private String originalPrice;
    private String pic;
    private String price;
    private String shopName;
    private String skuCode;

    /**
     * The no-arg constructor leaves both ids null rather than "0", unlike the ten-argument
     * constructor.
     */
    public IndexProductListBean() {
    }

    /** ActivitySeckillAdapter pads a short spike row with empty products made by this (ids 0, the rest null). */
    public IndexProductListBean(int id, int memberLevelPic, String activityTag, String name, int offlineShopId,
                                String originalPrice, String pic, String price, String shopName, String skuCode) {
        // String.valueOf turns the int into its decimal text, so an id of 0 is stored as "0", not
        // null. Code that tests getId for null will therefore not treat padded rows as empty.
        this.id = String.valueOf(id);
        this.memberLevelPic = memberLevelPic;
        this.activityTag = activityTag;
        this.name = name;
        // offlineShopId gets the same conversion; for example, 1024 becomes "1024".
        // setOfflineShopId, by contrast, stores any string as given, including null.
        this.offlineShopId = String.valueOf(offlineShopId);
        this.originalPrice = originalPrice;
        this.pic = pic;
        this.price = price;
        this.shopName = shopName;
        this.skuCode = skuCode;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberLevelPic() {
        return memberLevelPic;
    }

    public void setMemberLevelPic(int memberLevelPic) {
        this.memberLevelPic = memberLevelPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfflineShopId() {
        return offlineShopId;
    }

    public void setOfflineShopId(String offlineShopId) {
        this.offlineShopId = offlineShopId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}

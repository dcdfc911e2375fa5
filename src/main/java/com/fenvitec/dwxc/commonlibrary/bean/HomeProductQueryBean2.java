/*
 * Flat product record with ids, name, picture, coupon strings, three prices, an activity tag and
 * an int memberLevelPic, all mutable through plain accessors with no checks.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class HomeProductQueryBean2 implements Serializable {
    /**
     * id and productCategoryId are Strings, so ordering ids by number needs parsing.
     */
    private String id;
    private String productCategoryId;
    private String pic;
    private String name;
    /**
     * A list of plain strings, null until set and held by reference.
     */
    private List<String> coupon;
    private String price;
    /**
     * Here vipPrice is a String, as are price and originalPrice, unlike the double vipPrice in
     * FastFoodBean; no price is parsed or compared in this class.
     */
    private String vipPrice;
    private String storeId;
    /**
     * A free-form string; it stays null if never set.
     */
    private String activityTag;
    private String originalPrice;
    /**
     * Stored as an int that defaults to 0, not as a picture string like pic.
     */
    private int memberLevelPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<String> coupon) {
        this.coupon = coupon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getMemberLevelPic() {
        return memberLevelPic;
    }

    public void setMemberLevelPic(int memberLevelPic) {
        this.memberLevelPic = memberLevelPic;
    }
}

/*
 * Serializable holder for one cook detail: texts, prices, two integer status fields and a nested
 * list. Each field has a plain getter and a setter that stores the value as given. No field is
 * checked or derived, so every reading and default comes straight from whoever filled it.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;
import java.util.List;

public class ExperienceShopCookDetailBean implements Serializable {
    /**
     * bookingStatus and priceStatus are bare ints that read 0 when never set; this class does not
     * interpret their codes anywhere.
     */
    private int bookingStatus;
    private String chefProfile;
    private String description;
    private String goodAtRecipes;
    private String id;
    private String name;
    private String pic;
    /**
     * price is text and unit is kept apart, so any display has to join them, and no arithmetic is
     * possible without parsing.
     */
    private String price;
    private int priceStatus;
    /**
     * Null until set. The setter keeps the caller's list object, so later edits to that list show
     * here. A list type that is not Serializable makes Java serialization of this bean fail.
     */
    private List<RecommentBookingListBean> recommentBookingList;
    private String subTitle;
    private String unit;
    private String wxServiceUrl;

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(String chefProfile) {
        this.chefProfile = chefProfile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoodAtRecipes() {
        return goodAtRecipes;
    }

    public void setGoodAtRecipes(String goodAtRecipes) {
        this.goodAtRecipes = goodAtRecipes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public List<RecommentBookingListBean> getRecommentBookingList() {
        return recommentBookingList;
    }

    public void setRecommentBookingList(List<RecommentBookingListBean> recommentBookingList) {
        this.recommentBookingList = recommentBookingList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }
}

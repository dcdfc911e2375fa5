/*
 * Holds one search result entry as six plain strings, each with a getter and setter; it is
 * Serializable and nothing is validated.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
    private String pic;
    private String name;
    private String subTitle;
    private String price;
    /**
     * Unlike RecommendGoodsBean, the id and storeId here are strings. Callers that need numbers
     * must parse them and handle null or non-numeric text.
     */
    private String id;
    private String storeId;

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

/*
 * Mutable product row with a picture, name, id and two prices, each field with a plain getter and
 * setter.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class FastFoodBean implements Serializable {
    private String pic;
    private String name;
    private String price;
    /**
     * vipPrice is a double that defaults to 0.0, while price is a String that defaults to null, so
     * comparing them means parsing price first.
     */
    private double vipPrice;
    private String id;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

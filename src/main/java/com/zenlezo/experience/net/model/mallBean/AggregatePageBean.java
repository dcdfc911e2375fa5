/*
 * Holds one product tile: id, name, picture, a regular price and a vip price, all as strings.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;

public class AggregatePageBean implements Serializable {
    private String id;
    private String name;
    private String pic;
    /**
     * Both prices are stored as supplied and never compared or parsed here. Any arithmetic needs
     * an explicit conversion, which throws NumberFormatException on non-numeric text.
     */
    private String price;
    private String vipPrice;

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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}

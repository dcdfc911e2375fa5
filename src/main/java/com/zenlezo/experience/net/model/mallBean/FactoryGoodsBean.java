/*
 * Holds one goods item: id, picture, subtitle, store id, regular and vip prices, and a list of
 * coupon strings.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;
import java.util.List;

public class FactoryGoodsBean implements Serializable {
    /**
     * coupons is returned by reference and is null until set. Callers must null-check it before
     * iterating, and edits through the returned list change this bean.
     */
    private List<String> coupons;
    private String id;
    private String pic;
    private String price;
    /**
     * storeId is a String here, while GetStoreWaterfallsBean.GoodsBean keeps it as an int.
     */
    private String storeId;
    private String subTitle;
    private String vipPrice;

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}

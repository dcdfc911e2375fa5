/*
 * Holds one venue list entry with an id, a picture reference, a venue name, an int useNum and a
 * subtitle. It has the same five fields as DineShopDescBean.KmsStoreRecommendListBean but is a
 * separate class. Data cannot be assigned between the two without copying field by field.
 */
package com.example.kitchen.bean;

/**
 * 开餐场地列表的一项 (/storeField/list)
 */
public class DineShop2Bean {

    private int id;
    private String pic;
    private String storeFieldName;
    private int useNum;
    private String subTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(String storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}

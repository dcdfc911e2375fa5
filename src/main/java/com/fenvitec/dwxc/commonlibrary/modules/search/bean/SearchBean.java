/*
 * Holds a search page header: an untyped list under commodityAdvertisementDtoList, plus pic and
 * vedio strings. Each field has a plain getter and setter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.util.List;

public class SearchBean {

    /**
     * A raw List with no element type, so if Gson fills it, each JSON object becomes a map rather
     * than a bean.
     */
    private List commodityAdvertisementDtoList;
    private String pic;
    private String vedio;

    public List getCommodityAdvertisementDtoList() {
        return commodityAdvertisementDtoList;
    }

    public void setCommodityAdvertisementDtoList(List commodityAdvertisementDtoList) {
        this.commodityAdvertisementDtoList = commodityAdvertisementDtoList;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }
}

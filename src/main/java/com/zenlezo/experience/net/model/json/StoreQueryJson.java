package com.zenlezo.experience.net.model.json;

/*美验接口
请求参数：
        longitude   精度(必填，否则默认是广西＂南宁＂的经纬度。)
latitude  纬度(必填，否则默认是广西＂南宁＂的经纬度。)
storeName  店铺名称
page  页数
number 条数*/
public class StoreQueryJson {
    private String longitude;
    private String latitude;
    private String storeName;
    private String page;
    private String number;

    /**
     * Longitude comes before latitude, the reverse of StoreAllJson, and page and number are
     * strings here, not ints.
     */
    public StoreQueryJson(String longitude, String latitude, String storeName, String page, String number) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.storeName = storeName;
        this.page = page;
        this.number = number;
    }
}

/*
 * Holds the filters for a listing query: a time range, head count, service type, coordinates and
 * paging, all fixed by the constructor.
 */
package com.zenlezo.experience.net.model.json;

public class StoreFieldQueryJson {
    /*
    接口说明：查询现场列表接口
            请求参数：
            createStartTime 开始时间
    createEndTime 结束时间
    serviceTypeId 服务类型ID
            peopleNumber 人数
    longitude 经度
    latitude 纬度
    page 第几页
    number 条数*/
    private String createStartTime;
    private String createEndTime;
    private int peopleNumber;
    private int serviceTypeId;
    /**
     * Coordinates are Strings; no range or format check happens here.
     */
    private String latitude;
    private String longitude;
    private int page;
    private int number;

    /**
     * Parameter order is times, peopleNumber, serviceTypeId, latitude, longitude, page, number;
     * adjacent ints and adjacent Strings share a type, so swapping them still compiles.
     */
    public StoreFieldQueryJson(String createStartTime, String createEndTime, int peopleNumber, int serviceTypeId, String latitude, String longitude, int page, int number) {
        this.createStartTime = createStartTime;
        this.createEndTime = createEndTime;
        this.peopleNumber = peopleNumber;
        this.serviceTypeId = serviceTypeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
        this.number = number;
    }
}

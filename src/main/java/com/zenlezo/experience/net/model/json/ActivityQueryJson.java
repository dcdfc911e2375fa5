/*
 * Carries paging, name, type, time-range, store and address filters for an activity query, all
 * fixed by the single constructor and readable only reflectively since no getters exist.
 */
package com.zenlezo.experience.net.model.json;

/*活动查询接口
请求参数:
    pageIndex  页码
    pageSize 页数
    activityName 活动名称
    activityStrainid 活动类型
    createStartTime 活动开始时间
    createEndTime 活动结束时间
    storeName 店铺名称
    address 地址*/
public class ActivityQueryJson {
     private int pageIndex;
     private int pageSize;
     private String activityName;
     /**
      * As a primitive int this filter cannot be null, unlike the String filters, so a caller with
      * no value must still pass some number such as 0.
      */
     private int activityStrainid;
     /**
      * The start and end times are plain strings; nothing here parses them or checks that start
      * precedes end.
      */
     private String createStartTime;
     private String createEndTime;
     private String storeName;
     private String address;
    public ActivityQueryJson(int pageIndex, int pageSize, String activityName, int activityStrainid, String createStartTime, String createEndTime, String storeName, String address) {

        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.activityName = activityName;
        this.activityStrainid = activityStrainid;
        this.createStartTime = createStartTime;
        this.createEndTime = createEndTime;
        this.storeName = storeName;
        this.address = address;
    }
}

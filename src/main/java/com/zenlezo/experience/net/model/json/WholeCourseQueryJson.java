package com.zenlezo.experience.net.model.json;

public class WholeCourseQueryJson {
    //name  课名称
//startTime 开始时间
//endTime 结束时间
//dataTime 维度时间
//storeId 店铺ID
//contentType 课程类型名称
//city 城市
//userId 用户id
//Type 0全部 1已购买 2已使用 3退款
   /* -name（课名称）
-startTime(开始时间)
-endTime(结束时间)
-dataTime（维度时间）
-storeId（店铺ID）
-contentType（课程类型名称）
-city（城市）
-userId（用户id）
-Type （0全部，1已购买，2已使用，3退款（传0全部Type则不赋）*/
    private int page;
    private int number;
    private String name;
    private String startTime;
    private String endTime;
    private String dataTime;
    /**
     * storeId is boxed too, so passing null leaves the store unset.
     */
    private Integer storeId;
    private String city;
    private String county;
    private String province;
    private String contentType;
    private String userId;
    /**
     * Boxed so it can be null: per the note above, "all" leaves the type unset rather than sending
     * 0. The field is spelled type, not Type.
     */
    private Integer type;

    public WholeCourseQueryJson(int page, int number, String name, String startTime, String endTime, String dataTime, Integer storeId, String city, String county, String province, String contentType, String userId, Integer type) {
        this.page = page;
        this.number = number;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataTime = dataTime;
        this.storeId = storeId;
        this.city = city;
        this.county = county;
        this.province = province;
        this.contentType = contentType;
        this.userId = userId;
        this.type = type;
    }
}

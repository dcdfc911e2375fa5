package com.zenlezo.experience.net.model.json;

public class WholeReservedQueryJson {/*(移动端－服务范围预约查询)
1，city 城市
2，name 服务名称
3，contentType 服务类型1，烹饪服务，2下午茶，3，摄影，4，空间布局，5，餐饮品牌建设，6，视觉设计和电商开店，7，烘焙制作课，8，社交达人
4，startTime 开始时间
5，endTime 结束时间
6，storeName 店铺名称
7，user，Id 用户ID
8，page 第几页（默认从1开始）
9，number 每页显示条数*/
    private int page;
    private int number;
    private String name;
    /**
     * Boxed, so it can be null, unlike page and number, which are ints and always carry a value.
     */
    private Integer contentType;
    private String startTime;
    private String endTime;
    private String storeName;
    private String city;
    private String userId;

    /**
     * Pages start at 1 per the note above, so pass 1 for the first page.
     */
    public WholeReservedQueryJson(int page, int number, String name, Integer contentType, String startTime, String endTime, String storeName, String city, String userId) {
        this.page = page;
        this.number = number;
        this.name = name;
        this.contentType = contentType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.storeName = storeName;
        this.city = city;
        this.userId = userId;
    }
}

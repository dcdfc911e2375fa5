/*
 * Holds a user's appointment query with paging and two optional filters, isSucceed and status.
 * Four overloads cover each combination, and whichever filter an overload omits stays null.
 */
package com.zenlezo.experience.net.model.json;

public class MyAppointmentQueryJson {
    /*    接口说明：查询个人预约接口
            请求参数：
            userId 用户id(必传)
    isSucceed 是否支持退款（0.是,1.否）
    status 预约状态（0、全部，1、待使用，2、退款、3、已过期）
    page 第几页
    number 条数


    userId
    page
    number
*/
    private String userId;
    private Integer page;
    private Integer number;
    private Integer status;
    private String isSucceed;

    public MyAppointmentQueryJson(String userId, String isSucceed, Integer status, Integer page, Integer number) {
        this.userId = userId;
        this.isSucceed = isSucceed;
        this.status = status;
        this.page = page;
        this.number = number;
    }

    /**
     * Neither filter is set, so both isSucceed and status remain null.
     */
    public MyAppointmentQueryJson(String userId, Integer page, Integer number) {
        this.userId = userId;
        this.page = page;
        this.number = number;
    }

    /**
     * This overload and the one below differ only in the type of the second argument (String
     * isSucceed or Integer status); an untyped null there matches both and does not compile, so
     * cast it.
     */
    public MyAppointmentQueryJson(String userId, String isSucceed, Integer page, Integer number) {
        this.userId = userId;
        this.isSucceed = isSucceed;
        this.page = page;
        this.number = number;
    }

    public MyAppointmentQueryJson(String userId, Integer status, Integer page, Integer number) {
        this.userId = userId;
        this.status = status;
        this.page = page;
        this.number = number;
    }
}

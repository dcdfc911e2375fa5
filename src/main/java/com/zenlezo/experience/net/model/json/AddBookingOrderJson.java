/*
 * Collects the values for creating a booking through six constructor overloads. Every overload
 * sets userId, reservedId and appType, then adds a different subset of serviceTypeId,
 * reservedListId and a time range. Fields an overload does not touch stay null, because all of
 * them are reference types. A time range can be given either as Date objects or as Strings, and
 * the chosen overload decides which pair is filled.
 */
package com.zenlezo.experience.net.model.json;

import java.util.Date;

public class AddBookingOrderJson {
    /**
     * userId : 4
     * reservedId : 394
     * startDate : 2017-12-21
     * appType : 1  传1
     * endDate : 2017-12-21
     * serviceTypeId : 1
     * reservedListId : 4
     */
    /*创建预约接口（服务范围预约）
    请求参数：
            userId 用户id(必传)
    reservedId 预约id(必传)
    appType app标识(必传)
    serviceTypeId 服务类型ID
    startDate 使用开始时间
    endDate 使用结束时间
    */

    /*创建预约接口（期数预约）
    请求参数：
            userId 用户id(必传)
    reservedId 预约id(必传)
    appType app标识(必传)
    serviceTypeId 服务类型ID
    reservedListId 预约期数ID*/

    private Integer userId;
    private Integer reservedId;
    private Integer appType;//app标识

    private Integer serviceTypeId;
    private Integer reservedListId;
    /**
     * Only the overload taking two Dates sets these; every other overload leaves them null.
     */
    private Date startDate;
    private Date endDate;


    /**
     * Minimal form: the optional service type, period id and both time ranges all remain null.
     */
    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
    }

    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType, Integer serviceTypeId) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
        this.serviceTypeId = serviceTypeId;
    }

    /**
     * Same as the four-argument form plus reservedListId; neither time pair is set.
     */
    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType, Integer serviceTypeId, Integer reservedListId) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
        this.serviceTypeId = serviceTypeId;
        this.reservedListId = reservedListId;
    }

    /**
     * Although declared between constructors, these are ordinary instance fields, null by default
     * like the rest before any constructor body runs.
     */
    private String startTime;
    private String  endTime;
    /**
     * Shares its first four parameter types with the Date overload, so a call passing untyped null
     * for both times matches both and does not compile; cast the nulls to String or Date to choose
     * one.
     */
    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType, Integer serviceTypeId, String startTime, String endTime) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
        this.serviceTypeId = serviceTypeId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Like the String-time overload, with reservedListId appended last, after endTime.
     */
    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType, Integer serviceTypeId, String startTime, String endTime, Integer reservedListId) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
        this.serviceTypeId = serviceTypeId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reservedListId = reservedListId;
    }
    public AddBookingOrderJson(Integer userId, Integer reservedId, Integer appType, Integer serviceTypeId, Date startDate, Date endDate) {
        this.userId = userId;
        this.reservedId = reservedId;
        this.appType = appType;
        this.serviceTypeId = serviceTypeId;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}

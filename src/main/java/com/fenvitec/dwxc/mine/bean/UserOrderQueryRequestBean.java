/*
 * Holds the parameters of a user order query: a user id, paging values and a start and end time
 * range as strings, plus optional filters. There are no accessors, so the values are reachable
 * only through reflection.
 */
package com.fenvitec.dwxc.mine.bean;

public class UserOrderQueryRequestBean {

    private Integer userId;
    /**
     * Page size and index are strings, so no numeric range is checked here.
     */
    private String pageSize;
    private String pageIndex;
    private String startTime;
    private String endTime;
    private Integer orderState;
    private Integer requestTypes;

    public UserOrderQueryRequestBean(Integer userId, String pageSize, String pageIndex, String startTime, String endTime, Integer orderState, Integer requestTypes) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderState = orderState;
        this.requestTypes = requestTypes;
    }

    /**
     * A shorter form for queries without filters. Because orderState and requestTypes are boxed
     * Integers, this constructor leaves them null rather than 0.
     */
    public UserOrderQueryRequestBean(Integer userId, String pageSize, String pageIndex, String startTime, String endTime) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

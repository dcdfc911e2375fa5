/*
 * Holds paging values (number, page), a name filter and four Integer selectors for a goods list
 * query, all set by the single constructor.
 */
package com.fenvitec.dwxc.mine.bean;

public class PullNewGoodsQueryRequestBean {

    private Integer number;
    private Integer page;
    private String name;
    private Integer createTimeType;
    private Integer fixBrokerageType;
    private Integer saleType;
    private Integer exclusivePriceType;

    /**
     * With no accessors, these values leave the object only through reflection. The boxed Integers
     * allow null for any selector the caller does not use.
     */
    public PullNewGoodsQueryRequestBean(Integer number, Integer page, String name, Integer createTimeType, Integer fixBrokerageType, Integer saleType, Integer exclusivePriceType) {
        this.number = number;
        this.page = page;
        this.name = name;
        this.createTimeType = createTimeType;
        this.fixBrokerageType = fixBrokerageType;
        this.saleType = saleType;
        this.exclusivePriceType = exclusivePriceType;
    }
}

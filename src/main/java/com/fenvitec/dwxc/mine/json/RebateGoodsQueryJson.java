/*
 * Has the same fields and constructor shape as HotGoodsQueryJson: a name, four integer type
 * selectors, a page, a number and a user id, all fixed at construction.
 */
package com.fenvitec.dwxc.mine.json;

public class RebateGoodsQueryJson {

    private String name;
    private int createTimeType;
    private int fixBrokerageType;
    private int saleType;
    private int exclusivePriceType;
    private int page;
    private int number;
    private String userId;

    /**
     * Arguments arrive as number, page, name, then the selectors and user id, unlike the field
     * order. Callers must match this signature exactly.
     */
    public RebateGoodsQueryJson(int number, int page, String name, int createTimeType, int fixBrokerageType, int saleType, int exclusivePriceType, String userId) {
        this.name = name;
        this.createTimeType = createTimeType;
        this.fixBrokerageType = fixBrokerageType;
        this.saleType = saleType;
        this.exclusivePriceType = exclusivePriceType;
        this.page = page;
        this.number = number;
        this.userId = userId;
    }
}

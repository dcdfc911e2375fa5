/*
 * Holds the filters and paging for a goods list query: a name, four integer type selectors, a
 * page, a number and a user id, all set once in the constructor.
 */
package com.fenvitec.dwxc.mine.json;

public class HotGoodsQueryJson {

    private String name;
    private int createTimeType;
    private int fixBrokerageType;
    private int saleType;
    private int exclusivePriceType;
    private int page;
    private int number;
    private String userId;

    /**
     * Arguments come in the order number, page, name, then the selectors and user id. This differs
     * from the field order, so callers must follow this signature rather than the field list.
     */
    public HotGoodsQueryJson(int number, int page, String name, int createTimeType, int fixBrokerageType, int saleType, int exclusivePriceType, String userId) {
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

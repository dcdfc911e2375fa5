/*
 * Bundles five Integer parameters for a goods info query, set once by the constructor. There are
 * no getters or setters, so outside the class the values can be reached only through reflection,
 * for example by a JSON serializer.
 */
package com.fenvitec.dwxc.mine.bean;

public class GoodsInfoQueryRequestBean {

    /**
     * The boxed types let a caller pass null for any parameter.
     */
    private Integer id;
    private Integer userId;
    private Integer distributionAuthStatus;
    private Integer type;
    private Integer goodsType;

    public GoodsInfoQueryRequestBean(Integer id, Integer userId, Integer distributionAuthStatus, Integer type, Integer goodsType) {
        this.id = id;
        this.userId = userId;
        this.distributionAuthStatus = distributionAuthStatus;
        this.type = type;
        this.goodsType = goodsType;
    }
}

/*
 * Both fields are set only by the constructor and have no getters, so they are written once and
 * never read back through this class. The list is kept by reference.
 */
package com.fenvitec.dwxc.commonlibrary.json;

import java.util.List;

/**
 * 下单页查询可用优惠券：用户id 与订单中的商品id
 */
public class OrderTicketQueryJson {
    private String userId;//	用户id
    private List<Integer> productIdList;//	商品id

    public OrderTicketQueryJson(String userId, List<Integer> productIdList) {
        this.userId = userId;
        this.productIdList = productIdList;
    }
}

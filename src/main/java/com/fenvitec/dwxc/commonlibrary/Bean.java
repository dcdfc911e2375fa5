/*
 * Serializable holder for a response with a code, a message and a data part giving a total, a
 * total income and records grouped as a list of lists.
 */
package com.fenvitec.dwxc.commonlibrary;

import java.io.Serializable;
import java.util.List;

public class Bean implements Serializable {

    private DataBean data;
    private int code;
    private String message;

    /**
     * Nested classes also implement Serializable so the whole tree can be serialized with the
     * outer object, provided the lists used are serializable.
     */
    public static class DataBean implements Serializable {
        private int total;
        private double totalIncome;
        /**
         * The outer list holds groups, each inner list holding OBean records.
         */
        private List<List<OBean>> o;


        public static class OBean implements Serializable {

            private Object phone;
            private String createTime;
            private String rebate;
            private Object productId;
            private Object realName;
            private int productType;
            private Object totalIncome;
            private Object memberName;
            private String goodsPic;
            private int promotionGoodsState;
            private String productName;
            private String payAmount;
            private Object spDate;
            private String orderSn;
            private String couponAmount;
            private int id;
            private int userId;
            private int orderStatus;
            private String exclusivePrice;
            private String income;
        }
    }
}

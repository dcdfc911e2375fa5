/*
 * Holds a deserialized response made of a code, a message and a DataBean. The DataBean carries a
 * total count, a total income and the rows as a list of lists of OBean. Every class is
 * Serializable, so instances can travel in an Intent or Bundle. Only the getters shown expose
 * values to callers.
 */
package com.fenvitec.dwxc.mine.UserOrderQueryBean2;

import java.io.Serializable;
import java.util.List;

public class Bean implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public static class DataBean implements Serializable {

        private int total;
        /**
         * Two-level nesting means readers loop twice. For example, getO().get(0).get(1) is the
         * second row of the first inner list.
         */
        private List<List<OBean>>  o;
        private double totalIncome;

        public int getTotal() {
            return total;
        }

        public List<List<OBean>> getO() {
            return o;
        }

        public double getTotalIncome() {
            return totalIncome;
        }


        public static class OBean implements Serializable {

            private int id;
            private int userId;
            /**
             * Fields typed Object accept whatever JSON value arrives, including null, so readers
             * must check the runtime type before casting.
             */
            private Object memberName;
            private String productName;
            /**
             * Prices and amounts are kept as String, so any sum or comparison must parse them
             * first.
             */
            private String exclusivePrice;
            private int productType;
            //商品ID
            private Object productId;
            private String payAmount;
            //小计
            private String income;
            private String rebate;
            private int promotionGoodsState;
            private int orderStatus;
            private String createTime;
            private String orderSn;
            private String couponAmount;
            private Object phone;
            private Object realName;
            private String goodsPic;
            /**
             * DataBean.totalIncome is a double, but this per-row field is an untyped Object.
             */
            private Object totalIncome;
            private Object spDate;

            public int getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getExclusivePrice() {
                return exclusivePrice;
            }

            public String getIncome() {
                return income;
            }

            public int getPromotionGoodsState() {
                return promotionGoodsState;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

        }
    }
}

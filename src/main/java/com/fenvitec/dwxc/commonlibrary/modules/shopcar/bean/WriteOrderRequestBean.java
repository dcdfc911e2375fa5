/*
 * Describes a write-order request: a list of SKU codes, a store id and a list of item entries,
 * each with a getter and a setter. The nested ListBean has three constructors that set id and
 * quantity, optionally with skuCode. Its category and activity fields have getters only, so they
 * stay 0 when an entry is built here.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;
import java.util.List;

public class WriteOrderRequestBean implements Serializable {
    /**
     * Lists are stored by reference, so later edits the caller makes to a list also change this
     * request.
     */
    private List<String> skucode;
    private int storeId;
    private List<ListBean> list;

    public int getStoreId() {
        return storeId;
    }

    public List<String> getSkucode() {
        return skucode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setSkucode(List<String> skucode) {
        this.skucode = skucode;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private int quantity;
        private String skuCode;
        private int id;
        private int productMainCategoryId;
        private int activityId;
        private int activityFlag;

        public ListBean() {
        }

        /**
         * Both parameters are ints, id first and then quantity, so swapping them compiles. skuCode
         * stays null unless setSkuCode or the three-argument constructor supplies it.
         */
        public ListBean(int id, int quantity) {
            this.id = id;
            this.quantity = quantity;
        }

        public ListBean(int id, int quantity, String skuCode) {
            this.id = id;
            this.quantity = quantity;
            this.skuCode = skuCode;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getId() {
            return id;
        }

        public int getProductMainCategoryId() {
            return productMainCategoryId;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

    }
}

/*
 * Bundles per-store cart entries of WriteOrderBean.CartStoreListBean, the ids of selected cards
 * and a pay amount as text, with plain accessors and a toString().
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.util.List;

public class GetOrderStoredValueCardJson {

    /**
     * The getter returns this same list, not a copy, so edits made by a caller change this object.
     */
    private List<WriteOrderBean.CartStoreListBean> cartStoreList;

    private List<Integer> selectCardIds;

    /**
     * Kept as a string; callers parse it before any arithmetic.
     */
    private String payAmount;

    public void setSelectCardIds(List<Integer> selectCardIds) {
        this.selectCardIds = selectCardIds;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public List<Integer> getSelectCardIds() {
        return selectCardIds;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public List<WriteOrderBean.CartStoreListBean> getCartStoreList() {
        return cartStoreList;
    }

    public void setCartStoreList(List<WriteOrderBean.CartStoreListBean> cartStoreList) {
        this.cartStoreList = cartStoreList;
    }

    @Override
    public String toString() {
        return "GetOrderStoredValueCardJson{" +
                ", cartStoreList=" + cartStoreList +
                ", selectCardIds=" + selectCardIds +
                ", payAmount='" + payAmount + '\'' +
                '}';
    }

}

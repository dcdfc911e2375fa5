/*
 * Plain holder pairing a commonly-used product list with a recommended product list, read and
 * written through getters and setters with no other logic.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.bean;

import java.util.List;

public class RvTwoBean {
    private List<ProductListBean.CommonlyUsedListBean> commonlyUsedList;
    /**
     * Package-private, so classes in the same package can reach it without the getter.
     */
    List<ProductListBean.RecommendListBean> recommendList;

    public List<ProductListBean.CommonlyUsedListBean> getCommonlyUsedList() {
        return commonlyUsedList;
    }

    public void setCommonlyUsedList(List<ProductListBean.CommonlyUsedListBean> commonlyUsedList) {
        this.commonlyUsedList = commonlyUsedList;
    }

    public List<ProductListBean.RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ProductListBean.RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }
}

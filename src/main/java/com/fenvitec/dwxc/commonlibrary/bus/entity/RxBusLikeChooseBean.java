/*
 * Carries one list of MyLikeBean entries, supplied at construction and replaceable through
 * setList.
 */
package com.fenvitec.dwxc.commonlibrary.bus.entity;

import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;

import java.util.List;

/**
 * @Description 收藏界面-->删除界面改变选择列表
 */
public class RxBusLikeChooseBean {
    private List<MyLikeBean> list;  // 列表

    public List<MyLikeBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getList.
     */
    public RxBusLikeChooseBean(List<MyLikeBean> list) {
        this.list = list;
    }

    public void setList(List<MyLikeBean> list) {
        this.list = list;
    }
}

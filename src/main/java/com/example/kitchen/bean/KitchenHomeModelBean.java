/*
 * Models one entry of a multi-type list: getItemType returns the stored type, which a
 * BaseRecyclerViewAdapterHelper adapter uses to choose a layout, while sort travels with the
 * entry.
 */
package com.example.kitchen.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//菜品厨房商家的主页  model数据
public class KitchenHomeModelBean implements MultiItemEntity {

    //定义排序规则
    private int sort;
    //定义id
    private int id;
    //定义类型
    private int type;


    /**
     * id is not set here and stays 0 until setId is called.
     */
    public KitchenHomeModelBean(int sort, int type) {
        this.sort = sort;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Reads and writes the same field as getType and getItemType, so changing the style also
     * changes the layout type.
     */
    public int getStyleType() {
        return type;
    }

    public void setStyleType(int type) {
        this.type = type;
    }


    //定义5种样式
    public static final int One = 1;
    /**
     * Setters never check that type is one of these five values.
     */
    public static final int Two = 2;
    public static final int Three = 3;
    public static final int Four = 4;
    public static final int Five = 5;


    public static int getOne() {
        return One;
    }

    public static int getTwo() {
        return Two;
    }

    public static int getThree() {
        return Three;
    }

    public static int getFour() {
        return Four;
    }

    public static int getFive() {
        return Five;
    }

}

/*
 * Holds one module of a shop page for a multi-type list, where getItemType returns contentType.
 * The constants name possible type values, but any contentType, including one that matches no
 * constant, is returned unchanged. Module data carries both booking and product lists.
 */
package com.zenlezo.experience.bean;

import com.netease.nim.uikit.common.ui.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class NewExperienceShopBeans implements MultiItemEntity {
    public final static int  One = 1;
    public final static int  Two = 2;
    //题板
    public final static int  OneZero = 10;
    //双排链接
    public final static int  OneOne = 11;
    //双排图文
    public final static int  OneTwo = 12;
    //banner
    public final static int  OneThree = 13;
    //sku商品折叠
    public final static int  OneFour = 14;
    //课程 12图
    public final static int  OneFive = 15;
    //选品
    public final static int  OneSix = 16;
    //活动
    public final static int  OneSeven = 17;

    private int id;
    private int storeId;
    private int moduleType;
    private String moduleName;
    private String moduleIcon;
    private String moduleTitle;
    private int sort;
    private int contentOrderby;
    private int moduleHaveMore;
    private int contentType;
    private int contentQuantity;
    private List<IndexBookingBean> indexBookingList;
    private List<IndexProductListDTO> indexProductList;

    @Override
    public int getItemType() {
        // contentType, not moduleType, decides the row type; for example, contentType 13 matches
        // the OneThree constant.
        return contentType;
    }

    /**
     * One product entry: price is a boxed Double that may be null, while originalPrice and
     * vipPrice are ints that default to 0.
     */
    public static class IndexProductListDTO {
        private int id;
        private String pic;
        private String name;
        private Double price;
        private int originalPrice;
        private int skuId;
        private String skuCode;
        private int mainCategoryId;
        private int vipPrice;
    }
}

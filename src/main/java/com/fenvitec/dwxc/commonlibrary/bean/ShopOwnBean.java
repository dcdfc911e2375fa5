package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 门店自提：一家可自提的门店（列表项，自提页面先放默认数据）
 */
public class ShopOwnBean {
}

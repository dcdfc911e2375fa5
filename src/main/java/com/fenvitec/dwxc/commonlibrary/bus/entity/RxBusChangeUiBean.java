package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 改变对应商品界面
 */
public class RxBusChangeUiBean {
}

package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 删除界面-->改变选择
 */
public class RxBusDeleteChooseBean {
}

package com.fenvitec.dwxc.commonlibrary.bus.entity;

/**
 * @Description 用户登录
 */
public class RxBusLoginBean {
}

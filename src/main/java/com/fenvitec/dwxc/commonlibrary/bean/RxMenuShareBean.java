package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * @Description 菜谱分享页返回首页
 */
public class RxMenuShareBean {
}

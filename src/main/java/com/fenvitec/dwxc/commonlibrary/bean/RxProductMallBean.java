package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * RxBus 事件：回到商城首页（不带数据）
 */
public class RxProductMallBean implements Serializable {
}

package com.fenvitec.dwxc.mine.modules.distribution.bean;

/**
 * 返利记录
 */
public class MineRebateBean {
}

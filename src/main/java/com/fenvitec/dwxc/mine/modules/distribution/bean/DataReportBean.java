package com.fenvitec.dwxc.mine.modules.distribution.bean;

/**
 * 数据报告
 */
public class DataReportBean {
}

package com.fenvitec.dwxc.mine.modules.distribution.bean;

/**
 * 分销广场
 */
public class DistributionSquareBean {
}

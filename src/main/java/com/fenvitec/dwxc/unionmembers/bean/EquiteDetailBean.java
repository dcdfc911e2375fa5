package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 权益详情（/equity/detail）
 */
public class EquiteDetailBean implements Serializable {
}

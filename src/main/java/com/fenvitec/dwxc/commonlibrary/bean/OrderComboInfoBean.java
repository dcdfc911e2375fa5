package com.fenvitec.dwxc.commonlibrary.bean;

public class OrderComboInfoBean {

}

package com.fenvitec.dwxc.productmall.bean;

import java.io.Serializable;

/**
 * 商城分类页的条目（列表只声明，未读字段）
 */
public class HomeTypeBean implements Serializable {
}

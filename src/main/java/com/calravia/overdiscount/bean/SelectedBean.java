package com.calravia.overdiscount.bean;

import java.io.Serializable;

/**
 * 试用商品列表（/OnTrial/productList）的一项
 */
public class SelectedBean implements Serializable {
}

package com.fenvitec.dwxc.mine.bean;

import com.fenvitec.dwxc.mine.UserOrderQueryBean2.Bean;

/**
 * The data part of a user-order query answer: the same fields as Bean.DataBean.
 */
public class UserOrderQueryBean2 extends Bean.DataBean {
}

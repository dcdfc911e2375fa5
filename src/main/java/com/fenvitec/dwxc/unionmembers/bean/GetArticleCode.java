/*
 * Wraps one phone number string; it is null until setPhone is called and is not validated.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 获取会员卡激活码（/membershipcard/getCardCode）：激活码发往的手机号
 */
public class GetArticleCode implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

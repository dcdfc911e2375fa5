package com.fenvitec.dwxc.commonlibrary.modules.mine;

import java.io.Serializable;

/**
 * The user's rebate-authentication state; rebateAuth 4 means the account may not apply.
 */
public class AnthenticationBean implements Serializable {
    private int rebateAuth;

    public int getRebateAuth() {
        return rebateAuth;
    }

    public void setRebateAuth(int rebateAuth) {
        this.rebateAuth = rebateAuth;
    }
}

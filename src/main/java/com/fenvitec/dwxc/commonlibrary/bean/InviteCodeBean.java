/*
 * Holds two strings, inviteCode and baseStr, each stored and returned as given; both start null
 * and no format is checked.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class InviteCodeBean implements Serializable {
    private String inviteCode;
    private String baseStr;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getBaseStr() {
        return baseStr;
    }

    public void setBaseStr(String baseStr) {
        this.baseStr = baseStr;
    }
}

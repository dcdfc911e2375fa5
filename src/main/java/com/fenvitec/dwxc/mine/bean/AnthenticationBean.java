/*
 * Holds three int authentication flags, each with a getter and setter. idCardAuth and chefAuth are
 * also public fields, while rebateAuth is private.
 */
package com.fenvitec.dwxc.mine.bean;

public class AnthenticationBean {

    public int idCardAuth;
    public int chefAuth;

    public int getIdCardAuth() {
        return idCardAuth;
    }

    public void setIdCardAuth(int idCardAuth) {
        this.idCardAuth = idCardAuth;
    }

    public int getChefAuth() {
        return chefAuth;
    }

    public void setChefAuth(int chefAuth) {
        this.chefAuth = chefAuth;
    }

    public int getRebateAuth() {
        return rebateAuth;
    }

    public void setRebateAuth(int rebateAuth) {
        this.rebateAuth = rebateAuth;
    }

    private int rebateAuth;
}

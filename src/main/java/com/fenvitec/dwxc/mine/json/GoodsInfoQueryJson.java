/*
 * Bundles four integers, an id, a user id, a distribution auth status and a type, each set once in
 * the constructor with no getters.
 */
package com.fenvitec.dwxc.mine.json;

public class GoodsInfoQueryJson {

    private int id;
    private int userId;
    private int distributionAuthStatus;
    private int type;

    public GoodsInfoQueryJson(int id, int userId, int distributionAuthStatus, int type) {
        this.id = id;
        this.userId = userId;
        this.distributionAuthStatus = distributionAuthStatus;
        this.type = type;
    }
}

/*
 * Carries a single user id, set once through the constructor.
 */
package com.zenlezo.experience.net.model.minejosn;

public class getRebateAuthInfoJson {
    private int userId;            //-用户id

    public getRebateAuthInfoJson(int userId) {
        this.userId = userId;
    }

}

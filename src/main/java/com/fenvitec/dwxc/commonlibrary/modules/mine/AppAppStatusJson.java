/*
 * Wraps one user id string; the empty constructor leaves it null, the other sets it in one step.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine;

import java.io.Serializable;

/**
 * Request body of newAppStatus: the user id.
 */
public class AppAppStatusJson implements Serializable {
    private String userId;

    public AppAppStatusJson() {
    }

    public AppAppStatusJson(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

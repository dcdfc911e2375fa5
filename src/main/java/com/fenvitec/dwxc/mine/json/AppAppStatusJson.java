/*
 * Holds one user id string, set only through the constructor and never exposed by a getter.
 */
package com.fenvitec.dwxc.mine.json;

public class AppAppStatusJson {

    private String userId;

    public AppAppStatusJson(String userId) {
        this.userId = userId;
    }
}

/*
 * A data holder that carries only a user id.
 */
package com.fenvitec.dwxc.commonlibrary.json;

public class RealDataJson {
    private String userId;//	用户id

    public RealDataJson(String userId) {
        this.userId = userId;
    }
}

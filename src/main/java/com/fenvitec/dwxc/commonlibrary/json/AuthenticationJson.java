/*
 * A data holder that pairs an id with a real name.
 */
package com.fenvitec.dwxc.commonlibrary.json;

public class AuthenticationJson {
    private String id;
    private String realName;

    public AuthenticationJson(String id, String realName) {
        this.id = id;
        this.realName = realName;
    }
}

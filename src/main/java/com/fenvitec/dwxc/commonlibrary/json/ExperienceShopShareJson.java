/*
 * A data holder that pairs a type string with a business id.
 */
package com.fenvitec.dwxc.commonlibrary.json;

public class ExperienceShopShareJson {
    private String type;
    private String id;//	业务id

    public ExperienceShopShareJson(String type, String id) {
        this.type = type;
        this.id = id;
    }
}

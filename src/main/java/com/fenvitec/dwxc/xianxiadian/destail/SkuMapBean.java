/*
 * Read-only key/value pair: with no setters, its fields are filled only through reflection or
 * deserialization.
 */
package com.fenvitec.dwxc.xianxiadian.destail;

import java.io.Serializable;

/**
 * 规格 JSON（spData / productAttr）里的一项：key 为属性名，value 为所选值
 */
public class SkuMapBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

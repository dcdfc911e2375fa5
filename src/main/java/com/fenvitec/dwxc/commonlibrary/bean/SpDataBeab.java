/*
 * Holds one key and one value as strings, both null until set; unlike SpStringBean, it does not
 * implement Serializable.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 购物车商品规格：spData 里的一项 {"key":"颜色","value":"红色"}
 */
public class SpDataBeab {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;

/**
 * Holds five text fields: key, value and flag have getters and setters, while name and code have
 * getters only.
 */
public class TitleBean implements Serializable {
    private String key;
    private String value;
    private String flag;
    private String name;
    private String code;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Nothing in the class assigns name or code, so they stay null unless filled by
     * deserialization or reflection.
     */
    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

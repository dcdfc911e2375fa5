/*
 * Stores the two Strings exactly as given; nothing here splits them or checks that names and codes
 * come in equal counts, so pairing them by index is left to the reader.
 */
package com.example.kitchen.bean;

/**
 * 指定城市参数 (/kmsSysConfig/getInfoByKey/service_city): desc 是逗号分隔的城市名, value 是同样次序的城市编码
 */
public class ServiceCityBean {

    private String desc;
    private String value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

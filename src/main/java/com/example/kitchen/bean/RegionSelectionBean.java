/*
 * Holds a city name, a selected flag and a city code, each set once by the constructor; there are
 * no setters, so changing the selection means building a new instance.
 */
package com.example.kitchen.bean;

/**
 * 区域选择的一项: 城市名, 是否是当前城市, 城市编码
 */
public class RegionSelectionBean {

    private String city;
    private boolean select;
    private String code;

    public RegionSelectionBean(String city, boolean select, String code) {
        this.city = city;
        this.select = select;
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public boolean getSelect() {
        return select;
    }

    public String getCode() {
        return code;
    }
}

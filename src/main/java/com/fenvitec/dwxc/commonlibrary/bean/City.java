/*
 * Serializable city with id, name, pinyin and a hot flag; the four-argument constructor fills them
 * all, and the empty one leaves 0, null, null and false.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class City implements Serializable {
    private int id;
    private String name;
    /**
     * pinyin is stored exactly as given; this class never derives it from name.
     */
    private String pinyin;
    private boolean hot;

    public City() {
    }

    public City(int id, String name, String pinyin, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.hot = hot;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}

/*
 * Holds a name and an id, both Strings; the id is text rather than an int, unlike the ids in the
 * other beans here.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class WeekListBean implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

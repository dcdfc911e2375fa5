package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class CourseCardQueryInfoBean implements Serializable {
    private int id;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

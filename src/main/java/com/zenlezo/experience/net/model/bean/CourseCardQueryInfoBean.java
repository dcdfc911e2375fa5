package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class CourseCardQueryInfoBean implements Serializable {
    private String id;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

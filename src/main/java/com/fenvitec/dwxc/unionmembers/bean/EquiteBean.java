/*
 * Plain data holder for one entry: a long id, a name, an image, a description and a local select
 * flag.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 会员权益（/equity/list）
 */
public class EquiteBean implements Serializable {
    /**
     * A long, unlike the int ids in most beans here.
     */
    private long id;
    private String name;
    private String pic;
    private String description;
    /**
     * UI state rather than item data; it defaults to false and changes only through setSelect.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

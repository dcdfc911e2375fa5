/*
 * Serializable favourites entry with id, name, picture, price and creation time, plus two
 * selection flags, checked and allChecked.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class CollectionBean implements Serializable {
    private boolean checked;
    private int id;
    private String createTime;
    private String name;
    private String pic;
    /**
     * price is kept as an unparsed String, like createTime, so callers must parse it before
     * formatting it or doing arithmetic.
     */
    private String price;
    /**
     * allChecked is stored on each entry; the bean does not keep it in step with checked or with
     * other entries.
     */
    private boolean allChecked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }
}

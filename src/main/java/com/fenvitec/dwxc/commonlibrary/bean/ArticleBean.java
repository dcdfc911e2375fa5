/*
 * Serializable article summary with id, name, introduction, cover and two counts, plus a checked
 * flag that has a getter and setter like every other field.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    /**
     * checked starts as false.
     */
    private boolean checked;
    private int id;
    private String name;
    private String introduction;
    /**
     * The collection and browse counts are Strings here, while CookbookBean keeps its counts as
     * int, so any arithmetic on these needs parsing first.
     */
    private String collectionCount;
    private String browseCount;
    private String cover;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}

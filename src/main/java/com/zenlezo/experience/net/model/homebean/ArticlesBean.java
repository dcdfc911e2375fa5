/*
 * Serializable holder for one article card: cover, int id, name, and browse and thumbs-up counts.
 * The counts are Strings, so sorting or adding them needs parsing first, which throws on null or
 * non-numeric text; id is an int and reads 0 until set.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class ArticlesBean implements Serializable {
    private String browseCount;
    private String cover;
    private int id;
    private String name;
    private String thumbsUpCount;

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

    public String getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(String thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }
}

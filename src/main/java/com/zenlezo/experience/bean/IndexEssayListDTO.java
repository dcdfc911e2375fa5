/*
 * Plain Serializable holder for one listed article entry: name, description, picture with its
 * type, a view count and like data, each stored and returned unchanged.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class IndexEssayListDTO implements Serializable {
    private String browseCount;
    private String description;
    private String name;
    private String pic;
    private int picType;
    /**
     * Integer rather than int, so an absent count stays null, and unboxing it into an int without
     * a null check throws NullPointerException. thumbsUpStatus and picType, being ints, fall back
     * to 0 instead.
     */
    private Integer thumbsUpCount;
    private int thumbsUpStatus;

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public Integer getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(Integer thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getThumbsUpStatus() {
        return thumbsUpStatus;
    }

    public void setThumbsUpStatus(int thumbsUpStatus) {
        this.thumbsUpStatus = thumbsUpStatus;
    }
}

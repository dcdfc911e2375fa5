/*
 * Holds one course card's name, count, validity and id, plus a select flag, which is the only
 * field with two readers.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class CourseCardQueryInfoBean implements Serializable {
    private String courseCard;
    private String courseCardNum;
    private String validity;
    private int id;
    /**
     * Defaults to false. isSelect and getSelect both return it, so code using either the is- or
     * the get- accessor convention sees the same value.
     */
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

    public String getCourseCard() {
        return courseCard;
    }

    public void setCourseCard(String courseCard) {
        this.courseCard = courseCard;
    }

    public String getCourseCardNum() {
        return courseCardNum;
    }

    public void setCourseCardNum(String courseCardNum) {
        this.courseCardNum = courseCardNum;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}

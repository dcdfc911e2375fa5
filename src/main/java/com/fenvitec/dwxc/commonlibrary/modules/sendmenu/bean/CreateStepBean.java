/*
 * Holds one step of a recipe being created: an int grade, two boolean flags, and the step's image
 * and description strings. Each field has a plain getter and setter with no validation or defaults
 * beyond Java's zero, false and null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

public class CreateStepBean {
    private int grade;
    private boolean isDes;
    private boolean isSet;
    private String stepImg;
    private String stepDes;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isDes() {
        return isDes;
    }

    /**
     * The accessors follow the bean boolean style, dropping the "is" prefix from the field name.
     */
    public void setDes(boolean des) {
        isDes = des;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public String getStepImg() {
        return stepImg;
    }

    public void setStepImg(String stepImg) {
        this.stepImg = stepImg;
    }

    public String getStepDes() {
        return stepDes;
    }

    public void setStepDes(String stepDes) {
        this.stepDes = stepDes;
    }
}

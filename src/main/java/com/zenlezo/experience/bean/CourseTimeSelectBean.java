/*
 * Holds one choosable course date: a week label, a time text, a start string and a long time
 * value, with a selection flag that defaults to false.
 */
package com.zenlezo.experience.bean;

public class CourseTimeSelectBean {
    private String week;
    private String time;
    /**
     * startTime is read and written through getDataTime and setDataTime; no accessor carries the
     * field's own name.
     */
    private String startTime;
    private boolean isSelect;
    private long longTime;

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDataTime() {
        return startTime;
    }

    public void setDataTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

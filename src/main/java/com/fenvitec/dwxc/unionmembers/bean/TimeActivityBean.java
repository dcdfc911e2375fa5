/*
 * One time-limited session: a long id, a cover image, start and end times as strings, an int
 * status with its display name, and a local select flag.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 会员限时专享场次（/timeLimitedExclusive/timeLimitActivitys）
 */
public class TimeActivityBean implements Serializable {
    private long id;
    private String cover;
    private String startTime;
    private String endTime;
    /**
     * activityStatus and activityStatusName are set separately, so nothing keeps the code and its
     * name in step.
     */
    private int activityStatus;
    private String activityStatusName;
    /**
     * Local selection state, false by default; it is not part of the session data.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityStatusName() {
        return activityStatusName;
    }

    public void setActivityStatusName(String activityStatusName) {
        this.activityStatusName = activityStatusName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

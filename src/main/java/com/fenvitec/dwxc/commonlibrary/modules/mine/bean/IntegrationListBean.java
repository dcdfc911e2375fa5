/*
 * One points change as a note, a time string and two ints, with plain accessors.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;

/**
 * One line of the points detail. changeType 0 is a gain, 1 a spending.
 */
public class IntegrationListBean implements Serializable {
    private String operateNote;
    private String createTime;
    /**
     * 0 when never set, which the class comment reads as a gain.
     */
    private int changeType;
    /**
     * A plain int count; this class applies no sign or range check to it.
     */
    private int changeCount;

    public String getOperateNote() {
        return operateNote;
    }

    public void setOperateNote(String operateNote) {
        this.operateNote = operateNote;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }
}

/*
 * Message record with getters and setters for its type, id, read state, creation time, note and
 * change details; every setter stores its value unchecked.
 */
package com.fenvitec.dwxc.commonlibrary.msg;

import java.io.Serializable;

public class MsgBean implements Serializable {
    private String type;
    /**
     * Boxed, so getId can return null, unlike the int fields, which default to 0; unboxing a null
     * id into an int throws NullPointerException.
     */
    private Integer id;
    private int readStatus;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String createTime;
    private String operateNote;
    private int changeType;
    /**
     * Text, although changeType beside it is an int.
     */
    private String changeCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperateNote() {
        return operateNote;
    }

    public void setOperateNote(String operateNote) {
        this.operateNote = operateNote;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(String changeCount) {
        this.changeCount = changeCount;
    }
}

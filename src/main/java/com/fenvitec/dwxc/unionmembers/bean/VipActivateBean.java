/*
 * Holds one card's id, sn, level id and name, type name, two time strings and a phone number
 * string, each with a getter and a setter.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 我的会员卡（/membershipcard/getUserShipCard）的一张
 */
public class VipActivateBean implements Serializable {
    private int id;
    private String sn;
    /**
     * levelId and levelName are stored separately, and this class does not keep them in step.
     */
    private int levelId;
    private String levelName;
    private String typeName;
    /**
     * Both times stay strings and are null until set; parsing them is left to callers.
     */
    private String liveTime;
    private String sendTime;
    /**
     * The phone number as text, not checked here.
     */
    private String sendMemberPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendMemberPhone() {
        return sendMemberPhone;
    }

    public void setSendMemberPhone(String sendMemberPhone) {
        this.sendMemberPhone = sendMemberPhone;
    }
}

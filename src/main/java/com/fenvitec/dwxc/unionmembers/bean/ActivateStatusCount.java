/*
 * Three int counters with plain getters and setters. There are no totals or checks, and each
 * counter reads 0 until set.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;

/**
 * 各激活状态的会员卡数量（/membershipcard/getShipCardCount）
 */
public class ActivateStatusCount implements Serializable {
    /**
     * Each count holds whatever is assigned; negative values are not rejected.
     */
    private int liveCount;
    private int livedCount;
    private int sendCount;

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getLivedCount() {
        return livedCount;
    }

    public void setLivedCount(int livedCount) {
        this.livedCount = livedCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}

/*
 * Holds one long end time, which stays 0 until setEndTime is called.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class VoucherBean implements Serializable {
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

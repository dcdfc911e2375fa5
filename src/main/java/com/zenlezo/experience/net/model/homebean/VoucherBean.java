package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class VoucherBean implements Serializable {
    private int endTime;

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}

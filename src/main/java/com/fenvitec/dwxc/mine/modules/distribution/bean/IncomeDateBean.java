package com.fenvitec.dwxc.mine.modules.distribution.bean;

import java.io.Serializable;

public class IncomeDateBean implements Serializable {
    private String min;
    private String max;
    private String status;
    private String availableIncome;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvailableIncome() {
        return availableIncome;
    }

    public void setAvailableIncome(String availableIncome) {
        this.availableIncome = availableIncome;
    }
}

package com.fenvitec.dwxc.mine.modules.distribution.bean;

import java.io.Serializable;

public class UserIncomeQueryBean implements Serializable {
    private String availableIncome;

    public String getAvailableIncome() {
        return availableIncome;
    }

    public void setAvailableIncome(String availableIncome) {
        this.availableIncome = availableIncome;
    }
}

package com.fenvitec.dwxc.android.mvvm.home.bean;

/**
 * One price of the home flash-sale module.
 */
public class SpikeModuleBean {
    private String price;

    public SpikeModuleBean(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}

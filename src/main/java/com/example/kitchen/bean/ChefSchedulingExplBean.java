/*
 * Carries a single text value, desc, behind a getter and setter; it stays null until set.
 */
package com.example.kitchen.bean;

/**
 * 厨师档期说明 (/kmsSysConfig/getInfoByKey/chef_scheduling_expl)
 */
public class ChefSchedulingExplBean {

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

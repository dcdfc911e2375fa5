/*
 * Exposes seven fields through getters only, with no setters or constructor arguments, so code
 * using it cannot change them. priceType is an int, but minPhaseNum, planNum, planType and
 * minOrderNum are Strings that must be parsed before any arithmetic.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class ActivityRuleStrBean implements Serializable {
    private int priceType;
    private String name;
    private String date;
    private String minPhaseNum;
    private String planNum;
    private String planType;
    private String minOrderNum;

    public int getPriceType() {
        return priceType;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getMinPhaseNum() {
        return minPhaseNum;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getPlanType() {
        return planType;
    }

    public String getMinOrderNum() {
        return minOrderNum;
    }

}

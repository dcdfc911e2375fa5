/*
 * Keeps four values per order from that endpoint: an int id plus picture, name and grade name as
 * text, each with a plain getter and setter.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 待评价的订单 (/orderCombo/notRatedOrder/{memberId})
 */
public class NotRatedOrderBean {

    /**
     * An int, so an id missing from the data reads as 0; unlike most beans beside it, this class
     * is not Serializable.
     */
    private int id;
    private String comboPic;
    private String comboName;
    private String comboGradeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComboPic() {
        return comboPic;
    }

    public void setComboPic(String comboPic) {
        this.comboPic = comboPic;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboGradeName() {
        return comboGradeName;
    }

    public void setComboGradeName(String comboGradeName) {
        this.comboGradeName = comboGradeName;
    }
}

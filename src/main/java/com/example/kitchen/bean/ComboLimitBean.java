package com.example.kitchen.bean;

/**
 * 套餐等级的份数限制 (the comboLimit text of a grade, read as JSON)
 */
public class ComboLimitBean {

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}

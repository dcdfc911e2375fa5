/*
 * Serializable pair of a year and a month number.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class MonthTimeEntity implements Serializable {
    private int month;
    private int year;

    public MonthTimeEntity() {
    }

    /**
     * Takes year first, then month. Neither is range-checked, and the no-argument constructor
     * leaves both at 0.
     */
    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

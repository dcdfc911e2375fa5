/*
 * Serializable holder of integer calendar fields plus two position fields, with plain getters and
 * setters. There are no range checks, so callers decide what each number means.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;

public class DayTimeEntity implements Serializable {
    private int day;
    private int dayPosition;
    private int month;
    private int monthPosition;
    private int year;

    /**
     * The empty constructor leaves every field at 0.
     */
    public DayTimeEntity() {
    }

    /**
     * The arguments run day, month, year, monthPosition, which is not the field order, and
     * dayPosition stays 0 until setDayPosition is called.
     */
    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

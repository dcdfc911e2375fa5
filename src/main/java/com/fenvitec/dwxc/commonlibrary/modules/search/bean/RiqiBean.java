/*
 * RiqiBean stores a year, a month and the list of day cells as given. Each RiqiDayBean also
 * computes, from the clock at its own construction, a start day and month and an end day and
 * month. It also carries two boolean flags that start false.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 定期购日历：一个月的数据（年、月、当月每一天）
 */
public class RiqiBean implements Serializable {
    private int year;
    private int month;
    private ArrayList<RiqiDayBean> riqiDayBean;

    /**
     * Keeps the given list itself, not a copy, and checks neither the month nor the list;
     * getRiqiDayBean returns that same list.
     */
    public RiqiBean(int year, int month, ArrayList<RiqiDayBean> riqiDayBean) {
        this.year = year;
        this.month = month;
        this.riqiDayBean = riqiDayBean;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public ArrayList<RiqiDayBean> getRiqiDayBean() {
        return riqiDayBean;
    }

    /**
     * 日历中的一天，day 为 0 时是月初前的空格。
     * 可选范围：从今天起等待 deliveryTimeWait 天后的那天（current）开始，到一个月后的同一天（back）之前。
     */
    public static class RiqiDayBean implements Serializable {
        private int day;
        private int month;
        private int year;
        private String week;
        private int currentDay;
        private int currentMonth;
        private int backDay;
        private int backMonth;
        private boolean select;
        private boolean checked;

        public RiqiDayBean(int day, int month, int year, String week, int deliveryTimeWait) {
            this.day = day;
            this.month = month;
            this.year = year;
            this.week = week;
            Calendar current = Calendar.getInstance();
            // Shifts today by deliveryTimeWait days across month and year ends. With 3 on 30
            // March, current becomes 2 April, so currentDay is 2 and currentMonth is 4, and back
            // becomes 2 May. A value of 0 keeps today.
            current.add(Calendar.DATE, deliveryTimeWait);
            currentDay = current.get(Calendar.DATE);
            // Calendar.MONTH counts from 0, so the +1 gives 1 for January.
            currentMonth = current.get(Calendar.MONTH) + 1;
            // Cloned so that adding a month leaves current untouched. Adding a month keeps the day
            // where it exists and otherwise uses the month's last day, so a current of 31 January
            // gives a back of 28 or 29 February.
            Calendar back = (Calendar) current.clone();
            back.add(Calendar.MONTH, 1);
            backDay = back.get(Calendar.DATE);
            // Only day and month are kept, with no year, so across a year end a current of 15
            // December gives backMonth 1, which is smaller than currentMonth 12.
            backMonth = back.get(Calendar.MONTH) + 1;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public String getWeek() {
            return week;
        }

        public int getCurrentDay() {
            return currentDay;
        }

        public int getCurrentMonth() {
            return currentMonth;
        }

        public int getBackDay() {
            return backDay;
        }

        public int getBackMonth() {
            return backMonth;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

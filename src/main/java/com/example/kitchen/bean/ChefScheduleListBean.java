/*
 * Holds one day's chef schedule: a date string plus a list of entries, each with its own date, an
 * integer time slot and an integer state. Both classes are filled through their constructors and
 * expose plain getters and setters; the outer toString prints the list, which in turn calls each
 * entry's toString.
 */
package com.example.kitchen.bean;

import java.util.List;

public class ChefScheduleListBean {
    private String scheduleDate;

    /**
     * Stores the reference passed in, so later edits to the caller's list show up here, and it is
     * null if null was passed.
     */
    private List<KmsChefScheduleListBean> kmsChefScheduleList;

    public ChefScheduleListBean(String scheduleDate, List<KmsChefScheduleListBean> kmsChefScheduleList) {
        this.scheduleDate = scheduleDate;
        this.kmsChefScheduleList = kmsChefScheduleList;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public List<KmsChefScheduleListBean> getKmsChefScheduleList() {
        return kmsChefScheduleList;
    }

    public void setKmsChefScheduleList(List<KmsChefScheduleListBean> kmsChefScheduleList) {
        this.kmsChefScheduleList = kmsChefScheduleList;
    }

    @Override
    public String toString() {
        return "ChefScheduleListBean{" +
                "scheduleDate='" + scheduleDate + '\'' +
                ", kmsChefScheduleList=" + kmsChefScheduleList +
                '}';
    }

    /**
     * Static nested, so entries can be built without an outer instance; each entry's date is
     * separate from the outer date, and nothing checks that they match.
     */
    public static class KmsChefScheduleListBean {
        private String scheduleDate;
        private int timeSlot;
        private int state;


        public KmsChefScheduleListBean(String scheduleDate, int timeSlot, int state) {
            this.scheduleDate = scheduleDate;
            this.timeSlot = timeSlot;
            this.state = state;
        }

        @Override
        public String toString() {
            return "KmsChefScheduleListBean{" +
                    "scheduleDate='" + scheduleDate + '\'' +
                    ", timeSlot=" + timeSlot +
                    ", state=" + state +
                    '}';
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public int getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(int timeSlot) {
            this.timeSlot = timeSlot;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }








}

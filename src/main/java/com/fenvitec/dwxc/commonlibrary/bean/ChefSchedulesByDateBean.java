/*
 * Describes one chef schedule slot by chef, date, time slot and status, all read and changed
 * through plain accessors.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class ChefSchedulesByDateBean {
    /**
     * chefId : 0
     * scheduleDate : string
     * timeSlot : 0
     * scheduleStatus : 0
     */

    private int chefId;
    /**
     * Kept as a String and not parsed into a date here.
     */
    private String scheduleDate;
    private int timeSlot;
    private int scheduleStatus;

    /**
     * Sets only timeSlot and scheduleStatus; chefId stays 0 and scheduleDate null until their
     * setters run, and the class has no no-arg constructor.
     */
    public ChefSchedulesByDateBean(int timeSlot,int scheduleStatus) {

        this.timeSlot = timeSlot;
        this.scheduleStatus = scheduleStatus;
    }

    public int getChefId() {
        return chefId;
    }

    public void setChefId(int chefId) {
        this.chefId = chefId;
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

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }
}

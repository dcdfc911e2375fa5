/*
 * Carries a delivery time query made of a start time and an end time, both kept as unparsed
 * Strings, plus a list of time slot strings.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class NewDeliveryQueryBean implements Serializable {
    private String startTime;
    private String endTime;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side are shared; the list is null until set.
     */
    private List<String> timeSlotList;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getTimeSlotList() {
        return timeSlotList;
    }

    public void setTimeSlotList(List<String> timeSlotList) {
        this.timeSlotList = timeSlotList;
    }
}

/*
 * Pairs one date String with a list of time-slot Strings, both stored and returned as given with
 * no parsing. The list is null until setTimeSlotList is called.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class QuerySelfTakeTimeSlotListBean implements Serializable {
    private String date;
    private List<String> timeSlotList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTimeSlotList() {
        return timeSlotList;
    }

    public void setTimeSlotList(List<String> timeSlotList) {
        this.timeSlotList = timeSlotList;
    }
}

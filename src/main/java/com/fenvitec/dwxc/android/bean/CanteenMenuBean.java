/*
 * Mutable entry holding a menu name, a selection flag, two descriptive strings and a long time
 * value, none of them validated.
 */
package com.fenvitec.dwxc.android.bean;

public class CanteenMenuBean {
    /**
     * Initialized to false, so the no-argument constructor yields an unselected entry.
     */
    private boolean isSelect = false;

    public CanteenMenuBean() {
    }

    /**
     * Sets only the flag and the name; dayDes and dateDes stay null and time stays 0 until their
     * setters run.
     */
    public CanteenMenuBean(boolean isSelect, String menuName) {
        this.isSelect = isSelect;
        this.menuName = menuName;
    }

    private String menuName;
    private String dayDes;
    private String dateDes;
    private long time;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getDayDes() {
        return dayDes;
    }

    public void setDayDes(String dayDes) {
        this.dayDes = dayDes;
    }

    public String getDateDes() {
        return dateDes;
    }

    public void setDateDes(String dateDes) {
        this.dateDes = dateDes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

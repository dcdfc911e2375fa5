/*
 * Mutable holder pairing a floor label with its list of rooms. Each BuildBean room carries its own
 * id, the id of its floor and its room number as text.
 */
package com.fenvitec.dwxc.android.bean;

import java.util.List;

/**
 * One floor of a building and its rooms, for the repair-address picker.
 */
public class BuildInfoBean {
    private String floorNumbr;
    private List<BuildBean> roomList;

    public String getFloorNumbr() {
        return floorNumbr;
    }

    public void setFloorNumbr(String floorNumbr) {
        this.floorNumbr = floorNumbr;
    }

    public List<BuildBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<BuildBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * One room of the floor.
     */
    public static class BuildBean {
        /**
         * The ids are long, and any id that was never set reads 0.
         */
        private long id;
        /**
         * Links the room back to its floor, though the floor holder itself keeps only a label and
         * no id.
         */
        private long floorId;
        private String roomNumber;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getFloorId() {
            return floorId;
        }

        public void setFloorId(long floorId) {
            this.floorId = floorId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }
    }
}

/*
 * Request body for registering a floor visit: the employee being visited, the room, the stated
 * reason and the visitor's phone, set by constructor or setters.
 */
package com.fenvitec.dwxc.android.bean.body;

public class BodyFloorVisit {
    /**
     *  员工id
     */
    private long employeeId;
    /**
     * 来访事由
     */
    private String reason;
    /**
     * 房间id
     */
    private long roomId;
    /**
     * 访客电话
     */
    private String visitorPhone;

    public BodyFloorVisit() {
    }

    /**
     * Parameter order differs from field order: roomId comes second and reason third, so arguments
     * must be passed as (employeeId, roomId, reason, visitorPhone).
     */
    public BodyFloorVisit(long employeeId, long roomId, String reason, String visitorPhone) {
        this.employeeId = employeeId;
        this.reason = reason;
        this.roomId = roomId;
        this.visitorPhone = visitorPhone;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }
}

/*
 * Request body for submitting a repair: the location as floor and room ids, a contact phone, a
 * fault description, and the fault images packed into one string.
 */
package com.fenvitec.dwxc.android.bean.body;

public class BodyRepairSave {
    /**
     * 楼层id
     */
    private long floorId;
    /**
     * 房间id
     */
    private long roomId;
    /**
     * 手机号
     */
    private String contactPhone;
    /**
     * 故障描述
     */
    private String malfunctionDescription;
    /**
     * 故障图片，多张图片用英文逗号（,）隔开
     */
    private String malfunctionImages;

    /**
     * The only constructor, so every instance starts with all five values; no no-arg constructor
     * exists, since Java supplies none once a constructor is declared.
     */
    public BodyRepairSave(long floorId, long roomId, String contactPhone, String malfunctionDescription, String malfunctionImages) {
        this.floorId = floorId;
        this.roomId = roomId;
        this.contactPhone = contactPhone;
        this.malfunctionDescription = malfunctionDescription;
        this.malfunctionImages = malfunctionImages;
    }

    public long getFloorId() {
        return floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getMalfunctionDescription() {
        return malfunctionDescription;
    }

    public void setMalfunctionDescription(String malfunctionDescription) {
        this.malfunctionDescription = malfunctionDescription;
    }

    public String getMalfunctionImages() {
        return malfunctionImages;
    }

    /**
     * Takes the already joined string, e.g. two images as "a.jpg,b.jpg"; nothing here splits,
     * trims or checks it.
     */
    public void setMalfunctionImages(String malfunctionImages) {
        this.malfunctionImages = malfunctionImages;
    }
}

/*
 * Plain data holder for one staff record: a name, a picture address, a profile text and a status,
 * each stored and returned as given with no checks.
 */
package com.zenlezo.experience.net.model.bean;

public class StaffInfoQueryBean {

    /**
     * 员工姓名
     */
    private String staffName;
    /**
     * 图片地址
     */
    private String pictureUrl;
    /**
     * 个人简介
     */
    private String personalProfile;
    /**
     * 状态
     */
    private int type;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    /**
     * The status is an int, so it reads 0 until set; the meaning of each value is not defined in
     * this class.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

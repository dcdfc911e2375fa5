/*
 * Carries the current user's profile as a plain mutable bean whose getters and setters copy values
 * straight in and out with no checks. Unset String fields read null and unset int fields read 0,
 * so code that displays them must handle both. Location data is split into separate province, city
 * and area name strings rather than nested objects. Each linked external account gets its own
 * field.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * 当前用户信息（/userInfo），本地存一份在 CacheManager
 */
public class MineInfo {
    private String username;
    private String nickname;
    private String headImg;
    private String phone;
    private String email;
    /**
     * Held as a raw int with no mapping to labels in this class, so whatever value arrives is
     * stored as is.
     */
    private int gender;
    /**
     * A String, not a date type, so its format is whatever the source supplies and nothing here
     * parses or checks it.
     */
    private String birthday;
    private int growth;
    /**
     * A plain int status code; this class attaches no meaning to particular values and does no
     * range check.
     */
    private int realNameStatus;
    /**
     * Only the level's display name is kept, not a level number, so the level cannot be compared
     * or sorted from this object alone.
     */
    private String memberLevelName;
    /**
     * Hometown stops at province and city, while residence below adds an area name; callers should
     * not expect the two locations to match in depth.
     */
    private String hometownProvinceName;
    private String hometownCityName;
    private String residenceProvinceName;
    private String residenceCityName;
    private String residenceAreaName;
    /**
     * The inviting user's details are flattened into a nickname and a picture string instead of a
     * separate user object.
     */
    private String inviteUserNickname;
    private String inviteUserPic;
    /**
     * One String per linked external account; null means the value was never set on this object.
     */
    private String qqAccount;
    private String wxAccount;
    private String wbAccount;
    private String alipayAccount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getHometownProvinceName() {
        return hometownProvinceName;
    }

    public void setHometownProvinceName(String hometownProvinceName) {
        this.hometownProvinceName = hometownProvinceName;
    }

    public String getHometownCityName() {
        return hometownCityName;
    }

    public void setHometownCityName(String hometownCityName) {
        this.hometownCityName = hometownCityName;
    }

    public String getResidenceProvinceName() {
        return residenceProvinceName;
    }

    public void setResidenceProvinceName(String residenceProvinceName) {
        this.residenceProvinceName = residenceProvinceName;
    }

    public String getResidenceCityName() {
        return residenceCityName;
    }

    public void setResidenceCityName(String residenceCityName) {
        this.residenceCityName = residenceCityName;
    }

    public String getResidenceAreaName() {
        return residenceAreaName;
    }

    public void setResidenceAreaName(String residenceAreaName) {
        this.residenceAreaName = residenceAreaName;
    }

    public String getInviteUserNickname() {
        return inviteUserNickname;
    }

    public void setInviteUserNickname(String inviteUserNickname) {
        this.inviteUserNickname = inviteUserNickname;
    }

    public String getInviteUserPic() {
        return inviteUserPic;
    }

    public void setInviteUserPic(String inviteUserPic) {
        this.inviteUserPic = inviteUserPic;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getWbAccount() {
        return wbAccount;
    }

    public void setWbAccount(String wbAccount) {
        this.wbAccount = wbAccount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }
}

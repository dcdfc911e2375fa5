/*
 * Holds one entry of the list that UnionApi.gradeRecordList returns inside its BaseResponse. The
 * now* and last* fields sit side by side, each as a level number, a name and a picture, beside
 * member identity fields and the change's type and description. Every member is a private field
 * with a plain getter and setter and no checks, so unset ints read as 0 and unset strings as null.
 */
package com.fenvitec.dwxc.unionmembers.bean;

public class GradeRecordBean {

    /**
     * id and memberId are int, so values above 2147483647 cannot be held here, unlike the long ids
     * that UnionApi methods take as parameters.
     */
    private int id;
    private int memberId;
    private String memberNickname;
    private String memberPhone;
    private String memberName;
    /**
     * nowLevel and lastLevel are independent ints; nothing here checks that they differ or tells
     * which is higher, so any comparison is up to the reader.
     */
    private int nowLevel;
    private String nowLevelName;
    private String nowLevelPic;
    private int lastLevel;
    private String lastLevelName;
    private String lastLevelPic;
    /**
     * upgradeType and upgradeTypeName are set separately, and nothing in this class keeps the
     * number and its text in step.
     */
    private int upgradeType;
    private String upgradeTypeName;
    private String eventDescription;
    private int status;
    private int cuser;
    /**
     * ctime is held as the string received and is never parsed here.
     */
    private String ctime;
    private int muser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    public String getNowLevelName() {
        return nowLevelName;
    }

    public void setNowLevelName(String nowLevelName) {
        this.nowLevelName = nowLevelName;
    }

    public String getNowLevelPic() {
        return nowLevelPic;
    }

    public void setNowLevelPic(String nowLevelPic) {
        this.nowLevelPic = nowLevelPic;
    }

    public int getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(int lastLevel) {
        this.lastLevel = lastLevel;
    }

    public String getLastLevelName() {
        return lastLevelName;
    }

    public void setLastLevelName(String lastLevelName) {
        this.lastLevelName = lastLevelName;
    }

    public String getLastLevelPic() {
        return lastLevelPic;
    }

    public void setLastLevelPic(String lastLevelPic) {
        this.lastLevelPic = lastLevelPic;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getUpgradeTypeName() {
        return upgradeTypeName;
    }

    public void setUpgradeTypeName(String upgradeTypeName) {
        this.upgradeTypeName = upgradeTypeName;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCuser() {
        return cuser;
    }

    public void setCuser(int cuser) {
        this.cuser = cuser;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getMuser() {
        return muser;
    }

    public void setMuser(int muser) {
        this.muser = muser;
    }
}

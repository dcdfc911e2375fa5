/*
 * Plain data holder for one course card visit record: each private field has a getter and setter
 * that store and return values as given, with no checks, so nulls and any numbers pass through
 * unchanged.
 */
package com.zenlezo.experience.net.model.bean;

public class CourseCardRecordQueryBean {

    /**
     * inTime	加入时间
     * cardName	卡片名称
     * courseName	课程名称
     * inCount	进店数
     * type	到店类型
     * startTime	体验时段起始时间
     * endTime	体验时段结束时间
     * courseDate	上课日期
     */
    private String startTime;
    private String endTime;
    /**
     * courseDate and inTime are longs while the slot bounds above are text, so the two kinds of
     * time need separate handling; both longs default to 0.
     */
    private long courseDate;
    private long inTime;
    private String cardName;
    private String courseName;
    /**
     * inCount and type default to 0 when never set; type is a bare int whose values are not
     * checked here.
     */
    private int inCount;
    private int type;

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

    public long getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(long courseDate) {
        this.courseDate = courseDate;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getInCount() {
        return inCount;
    }

    public void setInCount(int inCount) {
        this.inCount = inCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

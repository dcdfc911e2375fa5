/*
 * Holds one booking card for list display: id and type as ints, store and venue names, three
 * picture variants, price, counts, status, sign-up time, address, a tag and a countdown string.
 * Every field except the two ints is an unchecked string that may be null, and toString quotes
 * every string field, so a null prints as 'null' in quotes.
 */
package com.zenlezo.experience.bean;

public class IndexBookingBean {

    /**
     * id is an int, unlike the String ids in ActivityAndCourseDetailBean, so comparing the two
     * needs a conversion: String.valueOf(7) gives "7".
     */
    private int id;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int bookingType;
    private String storeName;
    private String storeFiledName;
    private String name;
    /**
     * pic, picRectangle and picSquare are independent, so one may be set while the others are
     * null.
     */
    private String pic;
    private String picRectangle;
    private String picSquare;
    /**
     * price, signUpNum and bookingNum are strings; parse them before arithmetic, and compare
     * counts numerically, since "9" sorts after "10" as text.
     */
    private String price;
    private String signUpNum;
    private String bookingNum;
    private String bookingStatus;
    private String signUpTime;
    private String address;
    private String activityTag;
    /**
     * Held as text; turning it into a running countdown, and handling null, is left to the caller.
     */
    private String deadlineTime;//倒计时

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFiledName() {
        return storeFiledName;
    }

    public void setStoreFiledName(String storeFiledName) {
        this.storeFiledName = storeFiledName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSignUpNum() {
        return signUpNum;
    }

    public void setSignUpNum(String signUpNum) {
        this.signUpNum = signUpNum;
    }

    public String getBookingNum() {
        return bookingNum;
    }

    public void setBookingNum(String bookingNum) {
        this.bookingNum = bookingNum;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getSignUpTime() {
        return signUpTime;
    }

    public void setSignUpTime(String signUpTime) {
        this.signUpTime = signUpTime;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getPicRectangle() {
        return picRectangle;
    }

    public void setPicRectangle(String picRectangle) {
        this.picRectangle = picRectangle;
    }

    public String getPicSquare() {
        return picSquare;
    }

    public void setPicSquare(String picSquare) {
        this.picSquare = picSquare;
    }

    /**
     * Lists every field, unlike the detail bean's toString, so it is suited to logging a whole
     * card.
     */
    @Override
    public String toString() {
        return "IndexBookingBean{" +
                "id=" + id +
                ", bookingType=" + bookingType +
                ", storeName='" + storeName + '\'' +
                ", storeFiledName='" + storeFiledName + '\'' +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", picRectangle='" + picRectangle + '\'' +
                ", picSquare='" + picSquare + '\'' +
                ", price='" + price + '\'' +
                ", signUpNum='" + signUpNum + '\'' +
                ", bookingNum='" + bookingNum + '\'' +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", signUpTime='" + signUpTime + '\'' +
                ", address='" + address + '\'' +
                ", activityTag='" + activityTag + '\'' +
                ", deadlineTime='" + deadlineTime + '\'' +
                '}';
    }
}

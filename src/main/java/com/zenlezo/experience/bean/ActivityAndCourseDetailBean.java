/*
 * Holds the detail of one bookable activity or course: store and venue fields, price and counts,
 * descriptive texts, a list of time slots that each hold their own bookable items, and a list of
 * recommended bookings. Every field is a plain value with a getter and a setter and no checks, so
 * any object field may be null unless whoever fills the object sets it. Selection state lives on
 * the nested slot and item objects, not on this class.
 */
package com.zenlezo.experience.bean;

import java.util.List;

public class ActivityAndCourseDetailBean {

    /**
     * Ids and most other values are strings, so compare them with equals rather than ==.
     */
    private String id;
    private String storeId;
    private String storeName;
    private String storeFiledId;
    private String storeFiledName;
    private String type;
    /**
     * This is one of four int fields here, with memberLevel, rightsLimitStatus and payLimitStatus;
     * as primitives they read 0 when never set and can never be null.
     */
    private int bookingType;
    private String linkId;
    private String name;
    private String pic;
    /**
     * price and the counts below are strings; arithmetic needs parsing first, and parsing a null
     * or non-numeric value throws.
     */
    private String price;
    private String bookingInstructions;
    /**
     * Compare signUpNum and bookingNum as parsed numbers, not as text: "8" sorts after "10" as a
     * string but is smaller as an int.
     */
    private String signUpNum;
    private String bookingNum;
    private String bigPic;
    /**
     * Kept as ready-made display text; this class does no date parsing.
     */
    private String bookingActivityTimeStr;
    private String storeAddress;
    private String storeFileArea;
    private String storeFileUseNum;
    private String storePhone;
    private String chefProfile;
    private String courseDesripition;
    /**
     * Two-level structure: each slot holds a list of items, so reaching one item means picking a
     * slot, then an index in its emsBookingItemDtoList.
     */
    private List<EmsBookingTimeSlotListBean> emsBookingTimeSlotList;
    /**
     * Stored as given; this class never copies, sorts or inspects the list.
     */
    private List<RecommentBookingListBean> recommentBookingList;

    /**
     * Each item also has its own deadlineTime; the two are separate fields and nothing in this
     * class keeps them in step.
     */
    private String deadlineTime;
    //微信二维码地址
    private String wxServiceUrl;

    //报名状态
    private String bookingStatus;
    //会员等级
    private int memberLevel;
    //权益限购状态
    private int rightsLimitStatus;
    //额外付费限购状态
    private int payLimitStatus;

    /**
     * Prints only the fields up to recommentBookingList; deadlineTime, wxServiceUrl,
     * bookingStatus, memberLevel and both limit statuses are left out. Names and texts are wrapped
     * in single quotes while ids, type, price and counts are not, so a null shows either as 'null'
     * or as null.
     */
    @Override
    public String toString() {
        // Lists print through their own toString; the slot beans define none, so each shows as its
        // class name and a hash code.
        return "ActivityAndCourseDetailBean{" +
                "id=" + id +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", storeFiledId=" + storeFiledId +
                ", storeFiledName='" + storeFiledName + '\'' +
                ", type=" + type +
                ", bookingType=" + bookingType +
                ", linkId=" + linkId +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", price=" + price +
                ", bookingInstructions='" + bookingInstructions + '\'' +
                ", signUpNum=" + signUpNum +
                ", bookingNum=" + bookingNum +
                ", bigPic='" + bigPic + '\'' +
                ", bookingActivityTimeStr='" + bookingActivityTimeStr + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeFileArea='" + storeFileArea + '\'' +
                ", storeFileUseNum='" + storeFileUseNum + '\'' +
                ", storePhone='" + storePhone + '\'' +
                ", chefProfile='" + chefProfile + '\'' +
                ", courseDesripition='" + courseDesripition + '\'' +
                ", emsBookingTimeSlotList=" + emsBookingTimeSlotList +
                ", recommentBookingList=" + recommentBookingList +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFiledId() {
        return storeFiledId;
    }

    public void setStoreFiledId(String storeFiledId) {
        this.storeFiledId = storeFiledId;
    }

    public String getStoreFiledName() {
        return storeFiledName;
    }

    public void setStoreFiledName(String storeFiledName) {
        this.storeFiledName = storeFiledName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when never set, since the field is a primitive.
     */
    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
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

    public String getBookingInstructions() {
        return bookingInstructions;
    }

    public void setBookingInstructions(String bookingInstructions) {
        this.bookingInstructions = bookingInstructions;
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

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getBookingActivityTimeStr() {
        return bookingActivityTimeStr;
    }

    public void setBookingActivityTimeStr(String bookingActivityTimeStr) {
        this.bookingActivityTimeStr = bookingActivityTimeStr;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreFileArea() {
        return storeFileArea;
    }

    public void setStoreFileArea(String storeFileArea) {
        this.storeFileArea = storeFileArea;
    }

    public String getStoreFileUseNum() {
        return storeFileUseNum;
    }

    public void setStoreFileUseNum(String storeFileUseNum) {
        this.storeFileUseNum = storeFileUseNum;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(String chefProfile) {
        this.chefProfile = chefProfile;
    }

    public String getCourseDesripition() {
        return courseDesripition;
    }

    public void setCourseDesripition(String courseDesripition) {
        this.courseDesripition = courseDesripition;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object.
     */
    public List<EmsBookingTimeSlotListBean> getEmsBookingTimeSlotList() {
        return emsBookingTimeSlotList;
    }

    /**
     * Keeps the caller's list by reference; later edits to it show here too.
     */
    public void setEmsBookingTimeSlotList(List<EmsBookingTimeSlotListBean> emsBookingTimeSlotList) {
        this.emsBookingTimeSlotList = emsBookingTimeSlotList;
    }

    public List<RecommentBookingListBean> getRecommentBookingList() {
        return recommentBookingList;
    }

    public void setRecommentBookingList(List<RecommentBookingListBean> recommentBookingList) {
        this.recommentBookingList = recommentBookingList;
    }


    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Returns 0 when the level was never set.
     */
    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getPayLimitStatus() {
        return payLimitStatus;
    }

    public void setPayLimitStatus(int payLimitStatus) {
        this.payLimitStatus = payLimitStatus;
    }

    public int getRightsLimitStatus() {
        return rightsLimitStatus;
    }

    public void setRightsLimitStatus(int rightsLimitStatus) {
        this.rightsLimitStatus = rightsLimitStatus;
    }

    /**
     * One time slot: a display time, a boxed selection flag, an id and the list of items that can
     * be booked in it.
     */
    public static class EmsBookingTimeSlotListBean {


        private String bookingTime;
        /**
         * Boxed Boolean, so it starts as null, not false; unboxing it with if or ! throws
         * NullPointerException, so test Boolean.TRUE.equals(getSelect()) to treat null as
         * unselected.
         */
        private Boolean isSelect;

        public String getBookingTime() {
            return bookingTime;
        }

        public void setBookingTime(String bookingTime) {
            this.bookingTime = bookingTime;
        }

        /**
         * Named getSelect for the boxed field, and it may return null.
         */
        public Boolean getSelect() {
            return isSelect;
        }

        /**
         * Accepts null, which puts the flag back to its unset state.
         */
        public void setSelect(Boolean select) {
            isSelect = select;
        }

        /**
         * Declared after the accessors above, but it is an ordinary field of the slot like the
         * rest.
         */
        private List<EmsBookingItemListBean> emsBookingItemDtoList;
        private String id;

        public List<EmsBookingItemListBean> getEmsBookingItemDtoList() {
            return emsBookingItemDtoList;
        }

        public void setEmsBookingItemDtoList(List<EmsBookingItemListBean> emsBookingItemDtoList) {
            this.emsBookingItemDtoList = emsBookingItemDtoList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        /**
         * One bookable item inside a slot: chef, date, start and end of the slot, deadline,
         * counts, two status strings and a selection flag.
         */
        public static class EmsBookingItemListBean {
            private String id;
            private String bookingId;
            private String chefId;
            private String chefName;
            private String bookingDate;
            /**
             * Start and end are separate strings; the caller has to join them to show a range such
             * as 10:00 to 12:00.
             */
            private String startTimeSlot;
            private String endTimeSlot;
            private String deadlineTime;
            /**
             * These are the same kind of string counts as on the outer class, so the same rule
             * applies: parse before comparing.
             */
            private String signUpNum;
            private String bookingNum;
            private String createTime;
            /**
             * status and bookingStatus are distinct fields; nothing here derives one from the
             * other.
             */
            private String status;
            private String bookingStatus;
            /**
             * Boxed like the slot's flag, so it is null until set and needs the same null-aware
             * test.
             */
            private Boolean isSelect;
            /**
             * Descriptive text kept per item, separate from the outer chefProfile.
             */
            private String chefDescription;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBookingId() {
                return bookingId;
            }

            public void setBookingId(String bookingId) {
                this.bookingId = bookingId;
            }

            public String getChefId() {
                return chefId;
            }

            public void setChefId(String chefId) {
                this.chefId = chefId;
            }

            public String getChefName() {
                return chefName;
            }

            public void setChefName(String chefName) {
                this.chefName = chefName;
            }

            public String getBookingDate() {
                return bookingDate;
            }

            public void setBookingDate(String bookingDate) {
                this.bookingDate = bookingDate;
            }

            public String getStartTimeSlot() {
                return startTimeSlot;
            }

            public void setStartTimeSlot(String startTimeSlot) {
                this.startTimeSlot = startTimeSlot;
            }

            public String getEndTimeSlot() {
                return endTimeSlot;
            }

            public void setEndTimeSlot(String endTimeSlot) {
                this.endTimeSlot = endTimeSlot;
            }

            public String getDeadlineTime() {
                return deadlineTime;
            }

            public void setDeadlineTime(String deadlineTime) {
                this.deadlineTime = deadlineTime;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBookingStatus() {
                return bookingStatus;
            }

            public void setBookingStatus(String bookingStatus) {
                this.bookingStatus = bookingStatus;
            }

            /**
             * May return null, like the slot's getSelect.
             */
            public Boolean getSelect() {
                return isSelect;
            }

            public void setSelect(Boolean select) {
                isSelect = select;
            }

            public String getChefDescription() {
                return chefDescription;
            }

            public void setChefDescription(String chefDescription) {
                this.chefDescription = chefDescription;
            }
        }
    }
}

/*
 * Holds one result row of a course list query as a mutable data holder, with the reservation
 * details nested inside it. Every field is private and has a getter that returns the stored value
 * unchanged and a setter that overwrites it, with no validation, conversion or derived values. A
 * single reservation entry sits in a ReservedBean under reserved, and a list of ReservedList
 * entries sits under reservedList. Nothing here requires a call order: fields left unset keep Java
 * defaults, 0 for numbers and null for references, so callers must handle null on every reference
 * getter.
 */
package com.zenlezo.experience.net.model.bean;

import java.util.List;

/**
 * @列表查询 出参bean
 */

public class WholeCourseInfoQueryBean {
    /**
     * id : 2
     * name : 以色列风味
     * startTime : null
     * endTime : null
     * storeId : null
     * storeFieldId : null
     * courseCardNum : null
     * amount : null
     * number : 0
     * businessType : 1
     * type : 1
     * state : null
     * modifyTime : null
     * createTime : null
     * isDelete : null
     * supplement : null
     * remarks : null
     * contentType : null
     * recom : null
     * reservedList : null
     * reserved : null
     * userList : null
     * reservedId : null
     * contentName : null
     * userName : null
     * storeFieldName : null
     * storeName : null
     * latitude : null
     * longitude : null
     * address : null
     * activity : null
     * activityVideoList : null
     * province : 省
     * city : 市
     * county : 县
     * activityDesc : null
     * chefProfile : null
     * activityType : null
     * userTail : null
     * paidType : null
     * activityCover : null
     * count : null
     */

    private int id;
    /**
     * Course display name, typed String, unlike most fields in this class, which are typed Object;
     * null until setName is called.
     */
    private String name;
    /**
     * Typed Object, so any value type can be stored and the getter hands it back uncast; a caller
     * must check the runtime type before treating it as a date, number or text.
     */
    private Object startTime;
    private Object endTime;
    private Object storeId;
    private Object storeFieldId;
    private Object courseCardNum;
    private Object amount;
    /**
     * A primitive int defaults to 0, so a bean that was never given a number cannot be told apart
     * from one explicitly set to 0.
     */
    private int number;
    /**
     * Both businessType and type are plain ints whose code values are never checked or interpreted
     * anywhere in this class; any int, including negative ones, is accepted.
     */
    private int businessType;
    private int type;
    private Object state;
    private Object modifyTime;
    private Object createTime;
    private Object isDelete;
    private Object supplement;
    private Object remarks;
    private Object contentType;
    private Object recom;
    /**
     * Elements are instances of the inner ReservedList class declared below; null until
     * setReservedList is called, not an empty list.
     */
    private List<ReservedList> reservedList;
    /**
     * A single reservation entry of the static nested ReservedBean type, separate from
     * reservedList; either can be null independently of the other.
     */
    private ReservedBean reserved;
    private Object userList;
    private Object reservedId;
    private Object contentName;
    private Object userName;
    private Object storeFieldName;
    /**
     * Unlike the Object-typed storeFieldName above it, storeName is a String, as are the location
     * fields that follow.
     */
    private String storeName;
    /**
     * Coordinates are stored as text, not numbers; a caller needing a numeric value must parse
     * latitude and longitude itself, and no range or format check is applied here.
     */
    private String latitude;
    private String longitude;
    private String address;
    private Object activity;
    private Object activityVideoList;
    /**
     * province, city and county are independent Strings; nothing combines them with address, so
     * building a full location string is left to the caller.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Phone is kept as a String, so leading zeros and separators survive, which an int or long
     * field would lose.
     */
    private String phone;
    private Object activityDesc;
    private Object chefProfile;
    private Object activityType;
    private Object userTail;
    private Object paidType;
    private Object activityCover;
    /**
     * Typed Object here, while ReservedBean keeps its own count as int and ReservedList keeps it
     * as String; the same name carries three different types across the three classes.
     */
    private Object count;
    //预约日期列表
    private List<String> dateList;

    /**
     * Image entries as Strings; the getter returns this same list object, so changes made through
     * it are visible on the bean.
     */
    private List<String> imgs;


    //    餐位数量
    private int appointmentNum;

    //    当前用户是否购买了本课程
    private int isPurchase;

    //报名的截止时间
    private long deadlineTime;

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    /**
     * Reads isOverdue, whose field is declared further down; Java allows a method to use a field
     * declared later in the class body.
     */
    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    /**
     * Like isPurchase, an int flag defaulting to 0; nothing in this class computes it from
     * deadlineTime, so the two can disagree unless the caller keeps them consistent.
     */
    private int isOverdue;
    public long getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(long deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    /**
     * Primitive int id, so an unset bean reports id 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns whatever object was stored, possibly null; the declared type gives no hint of the
     * runtime type.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getStoreId() {
        return storeId;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public Object getStoreFieldId() {
        return storeFieldId;
    }

    public void setStoreFieldId(Object storeFieldId) {
        this.storeFieldId = storeFieldId;
    }

    public Object getCourseCardNum() {
        return courseCardNum;
    }

    public void setCourseCardNum(Object courseCardNum) {
        this.courseCardNum = courseCardNum;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public Object getSupplement() {
        return supplement;
    }

    public void setSupplement(Object supplement) {
        this.supplement = supplement;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getContentType() {
        return contentType;
    }

    public void setContentType(Object contentType) {
        this.contentType = contentType;
    }

    public Object getRecom() {
        return recom;
    }

    public void setRecom(Object recom) {
        this.recom = recom;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing elements through it changes
     * this bean's list.
     */
    public List<ReservedList> getReservedList() {
        return reservedList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up through getReservedList.
     */
    public void setReservedList(List<ReservedList> reservedList) {
        this.reservedList = reservedList;
    }

    public ReservedBean getReserved() {
        return reserved;
    }

    public void setReserved(ReservedBean reserved) {
        this.reserved = reserved;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }

    public Object getReservedId() {
        return reservedId;
    }

    public void setReservedId(Object reservedId) {
        this.reservedId = reservedId;
    }

    public Object getContentName() {
        return contentName;
    }

    public void setContentName(Object contentName) {
        this.contentName = contentName;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getStoreFieldName() {
        return storeFieldName;
    }

    public void setStoreFieldName(Object storeFieldName) {
        this.storeFieldName = storeFieldName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public Object getActivityVideoList() {
        return activityVideoList;
    }

    public void setActivityVideoList(Object activityVideoList) {
        this.activityVideoList = activityVideoList;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(Object activityDesc) {
        this.activityDesc = activityDesc;
    }

    public Object getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(Object chefProfile) {
        this.chefProfile = chefProfile;
    }

    /**
     * Returns the live list or null; callers iterating it should check for null first.
     */
    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public Object getActivityType() {
        return activityType;
    }

    public void setActivityType(Object activityType) {
        this.activityType = activityType;
    }

    public Object getUserTail() {
        return userTail;
    }

    public void setUserTail(Object userTail) {
        this.userTail = userTail;
    }

    public Object getPaidType() {
        return paidType;
    }

    public void setPaidType(Object paidType) {
        this.paidType = paidType;
    }

    public Object getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(Object activityCover) {
        this.activityCover = activityCover;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    /**
     * Same live-reference behaviour as getDateList: null until set, and mutations through the
     * returned list affect the bean.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }



    /**
     * A static nested class, so it can be created without any WholeCourseInfoQueryBean instance
     * and holds no reference to one.
     */
    public static class ReservedBean {
        /**
         * id : 52
         * timeType : 0
         * businessId : null
         * type : null
         * cookId : null
         * modifyTime : null
         * createTime : null
         * isDelete : null
         * detailed : null
         * contentType : null
         * userName : null
         * businessName : null
         * contentName : null
         * activityCover : 课程封面图
         * paidType : null
         * activityStrainid : 1
         * userTail : 0
         * peopleNum : 0
         * coverPicture : 套课封面图
         * courseId : 0
         * courseName : 经典菜
         * price : 188.0
         * wholeId : null
         * name : null
         * storeName : null
         * number : null
         * count : 1
         */

        private int id;
        /**
         * startTime and endTime are Strings here, while the outer class types its own startTime
         * and endTime as Object.
         */
        private String startTime;
        private String endTime;
        /**
         * A long alongside the String start and end times; no code here derives one from the
         * other, so they stay consistent only if the caller sets them together.
         */
        private long dateTime;
        /**
         * Primitive int defaulting to 0; the class attaches no meaning to any value.
         */
        private int timeType;
        private Object businessId;
        private Object type;
        private Object cookId;
        private Object modifyTime;
        private Object createTime;
        private Object isDelete;
        private Object detailed;
        private Object contentType;
        private Object userName;
        private Object businessName;
        private Object contentName;
        private String activityCover;
        private Object paidType;
        /**
         * An int here but a String in ReservedList, so moving a value between the two classes
         * needs a parse or a conversion.
         */
        private int activityStrainid;
        private int userTail;
        private int peopleNum;
        private String coverPicture;
        private int courseId;
        private String courseName;
        /**
         * A double, so the price is binary floating point: 188.0 is represented exactly, but
         * totals such as 0.1 plus 0.2 come out as 0.30000000000000004, so money sums need rounding
         * or BigDecimal.
         */
        private double price;
        private Object wholeId;
        private Object name;
        private Object storeName;
        private Object number;
        /**
         * Primitive int defaulting to 0, unlike the outer class's Object count, which defaults to
         * null.
         */
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public Object getBusinessId() {
            return businessId;
        }

        public void setBusinessId(Object businessId) {
            this.businessId = businessId;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getCookId() {
            return cookId;
        }

        public void setCookId(Object cookId) {
            this.cookId = cookId;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Object isDelete) {
            this.isDelete = isDelete;
        }

        public Object getDetailed() {
            return detailed;
        }

        public void setDetailed(Object detailed) {
            this.detailed = detailed;
        }

        public Object getContentType() {
            return contentType;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getBusinessName() {
            return businessName;
        }

        public void setBusinessName(Object businessName) {
            this.businessName = businessName;
        }

        public Object getContentName() {
            return contentName;
        }

        public void setContentName(Object contentName) {
            this.contentName = contentName;
        }

        public String getActivityCover() {
            return activityCover;
        }

        public void setActivityCover(String activityCover) {
            this.activityCover = activityCover;
        }

        public Object getPaidType() {
            return paidType;
        }

        public void setPaidType(Object paidType) {
            this.paidType = paidType;
        }

        public int getActivityStrainid() {
            return activityStrainid;
        }

        public void setActivityStrainid(int activityStrainid) {
            this.activityStrainid = activityStrainid;
        }

        public int getUserTail() {
            return userTail;
        }

        public void setUserTail(int userTail) {
            this.userTail = userTail;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Returns the raw double with no rounding or currency formatting applied.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Object getWholeId() {
            return wholeId;
        }

        public void setWholeId(Object wholeId) {
            this.wholeId = wholeId;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getStoreName() {
            return storeName;
        }

        public void setStoreName(Object storeName) {
            this.storeName = storeName;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing WholeCourseInfoQueryBean, so
     * it must be created as outer.new ReservedList() and cannot be instantiated on its own the way
     * ReservedBean can.
     */
    public class ReservedList{
        /** id
         *  startTime
         *  endTime
         *  dateTime
         *  timeType
         * businessId
         *  type,
         * cookId,
         *modifyTime,
         *createTime,
         *isDelete,
         *detailed,
         *contentType,
         *userName,
         *businessName,
         *contentName,
         *activityCover
         *         coverPicture 套课封面图
         *         paidType 收费类型   0 免费 1 收费
         *         activityStrainid 0 菜系
         *         userTail null 用户标签
         *         peopleNum  人数
         *
         *         price 金额
         *         wholeId  套课id
         *         name null 套课名称
         *         storeName null 餐厅名称
         *         number
         *         courseId 课程id
         *         courseName 课程名称*/

    private int id;
        /**
         * Most fields here are Strings even where ReservedBean uses int, double or Object for the
         * same name, for example price, peopleNum and userTail.
         */
        private String startTime;
        private String endTime;
        /**
         * Kept as a long like ReservedBean.dateTime, one of the few non-String fields in this
         * class.
         */
        private long dateTime;
        private int timeType;
        /**
         * A String here, where ReservedBean declares businessId as Object.
         */
        private String businessId;
        private String type;
        /**
         * An int, unlike the String fields around it, so an unset cookId reads as 0 rather than
         * null.
         */
        private int cookId;
        private String modifyTime;
        private String createTime;
        private String isDelete;
        /**
         * All these String fields start as null; getters return null until the matching setter
         * runs.
         */
        private String detailed;
        //课程类型
        private String contentType;
        //  用户名
        private String userName;
    //    课程名
        private String businessName;
    //    内容名称
        private String contentName;
        //课程封面
        private String activityCover;
        /**
         * cookDesc appears only in ReservedList, not in ReservedBean or the outer class.
         */
        private String cookDesc;
        private String paidType;
        /**
         * Stored as a String while ReservedBean holds the same name as an int; comparing the two
         * needs a parse such as Integer.parseInt, which throws on null or non-numeric text.
         */
        private String activityStrainid;
        private String userTail;
        /**
         * peopleNum is a String here, so arithmetic on it needs a parse first, and a null value
         * must be handled before parsing.
         */
        private String peopleNum;
        //套课封面
        private String coverPicture;
        //        领课id 套课id
        private String wholeId;
        //        套课name
        private String name;
        //        餐厅名称
        private String storeName;
    //课数量
        private String number;
    //总人数
        private String count;
    //课程id
        private String courseId;
        //    课程名称
        private String courseName;
        /**
         * Price as text: for example "188.0" parses to 188.0 with Double.parseDouble, while null
         * throws NullPointerException and text like "abc" throws NumberFormatException, so callers
         * must guard before parsing.
         */
        private String price;
//        是否已参与全程参与
        private int isReservation;

        /**
         * A primitive int, so an entry whose flag was never set reports 0.
         */
        public int getIsReservation() {
            return isReservation;
        }

        public void setIsReservation(int isReservation) {
            this.isReservation = isReservation;
        }

        /**
         * This class lists each setter before its getter, the reverse of the other two classes;
         * the order has no effect on behaviour.
         */
        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
        public String getEndTime() {
            return endTime;
        }

        /**
         * Stores the long as given, with no check against startTime or endTime.
         */
        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }
        public long getDateTime() {
            return dateTime;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }
        public int getTimeType() {
            return timeType;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
        public String getBusinessId() {
            return businessId;
        }

        public void setType(String type) {
            this.type = type;
        }
        public String getType() {
            return type;
        }

        /**
         * Takes a primitive int, so null cannot be stored in cookId, unlike the Object-typed
         * cookId in ReservedBean.
         */
        public void setCookId(int cookId) {
            this.cookId = cookId;
        }
        public int getCookId() {
            return cookId;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
        public String getModifyTime() {
            return modifyTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getCreateTime() {
            return createTime;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }
        public String getIsDelete() {
            return isDelete;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }
        public String getDetailed() {
            return detailed;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
        public String getContentType() {
            return contentType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getUserName() {
            return userName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }
        public String getBusinessName() {
            return businessName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }
        public String getContentName() {
            return contentName;
        }

        public void setActivityCover(String activityCover) {
            this.activityCover = activityCover;
        }
        public String getActivityCover() {
            return activityCover;
        }

        public void setCookDesc(String cookDesc) {
            this.cookDesc = cookDesc;
        }
        public String getCookDesc() {
            return cookDesc;
        }

        public void setPaidType(String paidType) {
            this.paidType = paidType;
        }
        public String getPaidType() {
            return paidType;
        }

        /**
         * Accepts any String, including null or non-numeric text; nothing here checks it.
         */
        public void setActivityStrainid(String activityStrainid) {
            this.activityStrainid = activityStrainid;
        }
        public String getActivityStrainid() {
            return activityStrainid;
        }

        public void setUserTail(String userTail) {
            this.userTail = userTail;
        }
        public String getUserTail() {
            return userTail;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }
        public String getPeopleNum() {
            return peopleNum;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }
        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
        public String getCourseId() {
            return courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
        public String getCourseName() {
            return courseName;
        }

        /**
         * No format check: any text, including an empty string, is stored as the price.
         */
        public void setPrice(String price) {
            this.price = price;
        }
        public String getPrice() {
            return price;
        }

        public void setWholeId(String wholeId) {
            this.wholeId = wholeId;
        }
        public String getWholeId() {
            return wholeId;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
        public String getStoreName() {
            return storeName;
        }

        public void setNumber(String number) {
            this.number = number;
        }
        public String getNumber() {
            return number;
        }

        public void setCount(String count) {
            this.count = count;
        }
        /**
         * Returns the count as the String that was stored, not a number, so totalling entries
         * requires parsing each value.
         */
        public String getCount() {
            return count;
        }



    }

}

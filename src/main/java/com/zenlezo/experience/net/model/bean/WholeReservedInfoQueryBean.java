/*
 * Holds one record of values as a plain mutable bean. The outer type carries scalar values,
 * location text, an image list, a date list and a list of nested ReservedListBean entries, and
 * each nested entry holds its own set of loosely typed values. Nothing is computed, derived or
 * validated anywhere. Every setter stores its argument as given, and every getter returns the
 * stored value or reference unchanged. Data enters only through setters and leaves only through
 * getters, so a getter reports whatever the latest matching setter call stored, or the field
 * default if no setter has run.
 */
package com.zenlezo.experience.net.model.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every int and long
 * field at 0 and every reference field, the three lists included, at null until a setter runs.
 * equals, hashCode and toString are not overridden, so two beans holding identical values still
 * compare unequal and hash by identity.
 */
public class WholeReservedInfoQueryBean {

    private String period;
    /**
     * isPurchase and isOverdue are int rather than boolean. Nothing here restricts their range, so
     * any int a caller sets, negative values included, comes back unchanged from the getter.
     */
    private int isPurchase;
    private int isOverdue;
    /**
     * deadlineTime, startTime and endTime are plain long values with no unit or ordering check.
     * For example, endTime may be set below startTime and both are still returned exactly as
     * stored.
     */
    private long deadlineTime;
    private int id;
    private String name;
    private long startTime;
    private long endTime;
    /**
     * Fields typed Object accept any value, such as a String, a boxed number or a collection, and
     * their getters return it uncast. A reader must test the runtime type with instanceof before
     * casting, otherwise a mismatched cast throws ClassCastException.
     */
    private Object storeId;
    private int storeFieldId;
    private Object courseCardNum;
    /**
     * amount is kept as text. A caller that needs a number must parse it, and the parse throws on
     * null or on non-numeric content.
     */
    private String amount;
    private Object number;
    private int businessType;
    private Object type;
    private Object state;
    private Object modifyTime;
    private Object createTime;
    private Object isDelete;
    private Object supplement;
    private Object remarks;
    private Object contentType;
    private int recom;
    private Object reserved;
    private Object userList;
    /**
     * reservedId is the only boxed Integer field, so unlike id and storeFieldId it can be null.
     * Unboxing it into an int while it is null throws NullPointerException. For example, on a
     * fresh bean getId() returns 0 but getReservedId() returns null.
     */
    private Integer reservedId;
    private Object contentName;
    private Object userName;
    private Object storeFieldName;
    private String storeName;
    /**
     * latitude and longitude are Strings, so coordinates need parsing, for example with
     * Double.parseDouble, before any arithmetic. A null value makes that call throw.
     */
    private String latitude;
    private String longitude;
    private String address;
    private Object activity;
    private Object activityVideoList;
    private String province;
    private String city;
    private String county;
    private String phone;
    private String activityDesc;
    private Object chefProfile;
    private Object activityType;
    private Object userTail;
    private Object paidType;
    private Object activityCover;
    private Object count;
    /**
     * All three lists start as null, not as empty lists. Iterate over them only after a null
     * check.
     */
    private List<ReservedListBean> reservedList;
    private List<String> imgs;
    private List<String> dateList;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(long deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getStoreId() {
        return storeId;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public int getStoreFieldId() {
        return storeFieldId;
    }

    public void setStoreFieldId(int storeFieldId) {
        this.storeFieldId = storeFieldId;
    }

    public Object getCourseCardNum() {
        return courseCardNum;
    }

    public void setCourseCardNum(Object courseCardNum) {
        this.courseCardNum = courseCardNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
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

    public int getRecom() {
        return recom;
    }

    public void setRecom(int recom) {
        this.recom = recom;
    }

    public Object getReserved() {
        return reserved;
    }

    public void setReserved(Object reserved) {
        this.reserved = reserved;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }

    public Integer getReservedId() {
        return reservedId;
    }

    public void setReservedId(Integer reservedId) {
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

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public Object getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(Object chefProfile) {
        this.chefProfile = chefProfile;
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
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes what later calls to this getter return.
     */
    public List<ReservedListBean> getReservedList() {
        return reservedList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through getReservedList. Passing null puts the field back to its unset state.
     */
    public void setReservedList(List<ReservedListBean> reservedList) {
        this.reservedList = reservedList;
    }

    /**
     * Like getReservedList, this returns the live list rather than a snapshot.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    /**
     * Being a static nested class, an instance is created without an outer bean and holds no
     * reference to one. The outer bean reaches these entries only through its reservedList.
     */
    public static class ReservedListBean {

        private Object wholeId;
        /**
         * dateTime and timeType are the only primitive fields in this entry type, and both default
         * to 0. Every other field is Object and defaults to null.
         */
        private long dateTime;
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
        private Object activityCover;
        private Object paidType;
        private Object activityStrainid;
        private Object userTail;
        private Object peopleNum;
        private Object coverPicture;
        private Object courseId;
        private Object courseName;
        private Object price;
        /**
         * id, startTime and endTime are Object here, although the outer bean types its id as int
         * and its times as long. Moving a value between the two types therefore needs a runtime
         * type check and a conversion.
         */
        private Object id;
        private Object name;
        private Object storeName;
        private Object number;
        private Object count;
        private Object startTime;
        private Object endTime;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns whatever was stored, which may be a boxed number, a String or null. The outer
         * getStartTime, by contrast, returns a primitive long and so is never null.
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

        public long getDateTime() {
            return dateTime;
        }

        /**
         * Accepts any long, with no range or unit check.
         */
        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public int getTimeType() {
            return timeType;
        }

        /**
         * Nothing here fixes which int values are meaningful. getTimeType returns whatever value
         * was set.
         */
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

        public Object getActivityCover() {
            return activityCover;
        }

        public void setActivityCover(Object activityCover) {
            this.activityCover = activityCover;
        }

        public Object getPaidType() {
            return paidType;
        }

        public void setPaidType(Object paidType) {
            this.paidType = paidType;
        }

        public Object getActivityStrainid() {
            return activityStrainid;
        }

        public void setActivityStrainid(Object activityStrainid) {
            this.activityStrainid = activityStrainid;
        }

        public Object getUserTail() {
            return userTail;
        }

        public void setUserTail(Object userTail) {
            this.userTail = userTail;
        }

        public Object getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(Object peopleNum) {
            this.peopleNum = peopleNum;
        }

        public Object getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(Object coverPicture) {
            this.coverPicture = coverPicture;
        }

        public Object getCourseId() {
            return courseId;
        }

        public void setCourseId(Object courseId) {
            this.courseId = courseId;
        }

        public Object getCourseName() {
            return courseName;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        /**
         * price is an untyped Object, unlike the outer amount String. A caller must check its
         * runtime type before doing any arithmetic with it.
         */
        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        /**
         * wholeId is an Object, and nothing in this class ties it to the id of any outer bean.
         * Keeping such a link consistent is left to callers.
         */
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

        public Object getCount() {
            return count;
        }

        /**
         * Like every setter in both classes, this stores the argument without validation, and null
         * is accepted.
         */
        public void setCount(Object count) {
            this.count = count;
        }
    }
}

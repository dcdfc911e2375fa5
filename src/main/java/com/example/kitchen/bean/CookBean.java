/*
 * Carries a chef's profile record: identifiers, names, grade, pricing and commission text,
 * ratings, descriptive text, timestamps and paging values, each reachable through a plain getter
 * and setter pair. There is no constructor, so every int starts at 0 and every reference field at
 * null until set. Setters only assign; none validates, converts or keeps related fields in step.
 */
package com.example.kitchen.bean;

public class CookBean {
    private int age;
    /**
     * One of three separate int identifiers along with id and userId; each must be set on its own,
     * and 0 cannot be told apart from a value that was never set.
     */
    private int chefAuthId;
    /**
     * Kept apart from name; setting one never changes the other.
     */
    private String chefName;
    private String chefProfile;
    /**
     * The return, commission and amount fields are held as text, so callers must parse them before
     * any arithmetic and handle null or non-numeric values themselves.
     */
    private String activityReturn;
    private String serviceReturn;
    private String goodAtRecipes;
    private String kitchenCommission;
    private String curriculumReturn;
    private String intention;
    private String name;
    /**
     * Picture reference stored as text; nothing checks its format.
     */
    private String pic;
    private String describes;
    private int thumbsUpCount;
    /**
     * Typed Object, like the time, support, URL, auth and paging fields, so the stored value can
     * be of any type and callers need a type check or cast before use.
     */
    private Object serviceCityCode;
    private Object serviceCity;
    /**
     * Plain int, so a score that was never set reads as 0 rather than null.
     */
    private int score;
    private String serviceAmount;
    private String curriculumAmount;
    private String fixedAmount;
    private int type;
    /**
     * Text form held apart from the numeric grade; setGrade does not update it.
     */
    private String gradename;
    private int grade;
    private String describeTitle;
    private Object modifyTime;
    private Object createTime;
    private int userId;
    /**
     * An int, not a boolean, so any integer can be stored; nothing here limits it to two values.
     */
    private int isDelete;
    private Object serviceSupport;
    private int id;
    private Object wxServiceUrl;
    private Object kmsChefAuth;
    /**
     * Paging values sit beside the profile data but stay null unless set.
     */
    private Object pageSize;
    private Object pageNum;
    /**
     * Label text with no parsing here; setLabel replaces it whole.
     */
    private String label;

    /**
     * Returns the general name, not chefName.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChefAuthId() {
        return chefAuthId;
    }

    public void setChefAuthId(int chefAuthId) {
        this.chefAuthId = chefAuthId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Only assigns the number; gradename keeps its old text until setGradename is called.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityReturn() {
        return activityReturn;
    }

    public void setActivityReturn(String activityReturn) {
        this.activityReturn = activityReturn;
    }

    public String getServiceReturn() {
        return serviceReturn;
    }

    public void setServiceReturn(String serviceReturn) {
        this.serviceReturn = serviceReturn;
    }

    public String getCurriculumReturn() {
        return curriculumReturn;
    }

    public void setCurriculumReturn(String curriculumReturn) {
        this.curriculumReturn = curriculumReturn;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(String fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Stores the text as given, with no check that it is a valid amount.
     */
    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getCurriculumAmount() {
        return curriculumAmount;
    }

    public void setCurriculumAmount(String curriculumAmount) {
        this.curriculumAmount = curriculumAmount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKitchenCommission() {
        return kitchenCommission;
    }

    public void setKitchenCommission(String kitchenCommission) {
        this.kitchenCommission = kitchenCommission;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public Object getServiceSupport() {
        return serviceSupport;
    }

    public void setServiceSupport(Object serviceSupport) {
        this.serviceSupport = serviceSupport;
    }

    public Object getServiceCityCode() {
        return serviceCityCode;
    }

    public void setServiceCityCode(Object serviceCityCode) {
        this.serviceCityCode = serviceCityCode;
    }

    public Object getServiceCity() {
        return serviceCity;
    }

    public void setServiceCity(Object serviceCity) {
        this.serviceCity = serviceCity;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getChefProfile() {
        return chefProfile;
    }

    public void setChefProfile(String chefProfile) {
        this.chefProfile = chefProfile;
    }

    public String getDescribeTitle() {
        return describeTitle;
    }

    public void setDescribeTitle(String describeTitle) {
        this.describeTitle = describeTitle;
    }

    public String getDescribes() {
        return describes;
    }

    /**
     * describes and describeTitle are independent strings; setting the body leaves the title
     * unchanged.
     */
    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGoodAtRecipes() {
        return goodAtRecipes;
    }

    public void setGoodAtRecipes(String goodAtRecipes) {
        this.goodAtRecipes = goodAtRecipes;
    }

    public int getAge() {
        return age;
    }

    /**
     * Any int is accepted, including negatives; there is no range check.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public Object getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(Object wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public Object getKmsChefAuth() {
        return kmsChefAuth;
    }

    /**
     * Accepts any object; no type is enforced at compile time.
     */
    public void setKmsChefAuth(Object kmsChefAuth) {
        this.kmsChefAuth = kmsChefAuth;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Holds one recipe footprint entry as plain fields: the recipe's id, name and picture, counters,
 * the posting user, a timestamp in two forms and two int flags. Every accessor reads or writes one
 * field without checks, and toString prints all eighteen fields in declaration order.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class QueryRecipesFootprintListBean {

    private int id;
    /**
     * Typed Object, as are companyWorkName, certification, page and number, so any value fits.
     * Callers must check and cast before use, and a wrong cast throws ClassCastException.
     */
    private Object ids;
    private int recipesId;
    private String recipesName;
    private String recipesPic;
    /**
     * browseCount and collectionCount accept any int, negatives included.
     */
    private int browseCount;
    private int collectionCount;
    private int userId;
    private String userName;
    private String headImg;
    private Object companyWorkName;
    private Object certification;
    /**
     * dateTime and dateTimeStr are set separately; nothing derives one from the other, so they can
     * disagree.
     */
    private long dateTime;
    private String dateTimeStr;
    /**
     * ifThumbsUp and isExistVideo are ints with no range check.
     */
    private int ifThumbsUp;
    private int isExistVideo;
    private Object page;
    private Object number;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the rest are printed bare, with Object
        // fields printed through their own toString. A null String prints as 'null', the same as
        // the text "null". For example, id 7 with a null recipesName gives
        // "QueryRecipesFootprintListBean{id=7, ids=null, recipesId=0, recipesName='null', ...".
        return "QueryRecipesFootprintListBean{" +
                "id=" + id +
                ", ids=" + ids +
                ", recipesId=" + recipesId +
                ", recipesName='" + recipesName + '\'' +
                ", recipesPic='" + recipesPic + '\'' +
                ", browseCount=" + browseCount +
                ", collectionCount=" + collectionCount +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", companyWorkName=" + companyWorkName +
                ", certification=" + certification +
                ", dateTime=" + dateTime +
                ", dateTimeStr='" + dateTimeStr + '\'' +
                ", ifThumbsUp=" + ifThumbsUp +
                ", isExistVideo=" + isExistVideo +
                ", page=" + page +
                ", number=" + number +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getIds() {
        // Returns whatever object was stored, null until setIds is called.
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    public int getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Object getCompanyWorkName() {
        return companyWorkName;
    }

    public void setCompanyWorkName(Object companyWorkName) {
        this.companyWorkName = companyWorkName;
    }

    public Object getCertification() {
        return certification;
    }

    public void setCertification(Object certification) {
        this.certification = certification;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public int getIfThumbsUp() {
        return ifThumbsUp;
    }

    public void setIfThumbsUp(int ifThumbsUp) {
        this.ifThumbsUp = ifThumbsUp;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }
}

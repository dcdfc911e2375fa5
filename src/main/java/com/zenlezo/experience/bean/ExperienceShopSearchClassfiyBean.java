/*
 * Groups search results into four lists, where chefs and stores share one element type and courses
 * and activities share another. Each list is stored and returned by reference, and any of them may
 * be null when not set.
 */
package com.zenlezo.experience.bean;

import java.util.List;

public class ExperienceShopSearchClassfiyBean {

    /**
     * chefList and storeList use the same element type, so code that renders one kind can render
     * the other.
     */
    private List<IndexChefShopListBean> chefList;
    private List<IndexBookingBean> courseList;
    private List<IndexChefShopListBean> storeList;
    private List<IndexBookingBean> activityList;

    public List<IndexChefShopListBean> getChefList() {
        return chefList;
    }

    public void setChefList(List<IndexChefShopListBean> chefList) {
        this.chefList = chefList;
    }

    public List<IndexBookingBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<IndexBookingBean> courseList) {
        this.courseList = courseList;
    }

    public List<IndexChefShopListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<IndexChefShopListBean> storeList) {
        this.storeList = storeList;
    }

    public List<IndexBookingBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<IndexBookingBean> activityList) {
        this.activityList = activityList;
    }
}

/*
 * Holds a course id and a selected date-time, both Strings. Unlike the other request holders, it
 * has a getter and a setter for each field, so values can be read or replaced after construction.
 */
package com.zenlezo.experience.net.model.json;

public class QueryCourseInfoJson {
/**
 *QueryCourseInfoJson：查询课程详情接口
 * */

    private String id;
    /**
     * Kept as a String; nothing here checks its format.
     */
    private String selectedDateTime;

    public QueryCourseInfoJson(String id, String selectedDateTime) {
        this.id = id;
        this.selectedDateTime = selectedDateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelectedDateTime() {
        return selectedDateTime;
    }

    public void setSelectedDateTime(String selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }
}

/*
 * Holds a user id and paging values for a card query.
 */
package com.zenlezo.experience.net.model.json;

public class CourseCardQueryJson {

    //id 用户id
    //page  页数
    //number 条数
    private String id;
    private int page;
    private int number;

    /**
     * Parameters come as page, number, id, not in field order, so the id is the last argument.
     */
    public CourseCardQueryJson(int page, int number, String id) {
        this.number = number;
        this.page = page;
        this.id=id;
    }
}

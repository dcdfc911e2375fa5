/*
 * Pairs a card id String with an int state value.
 */
package com.zenlezo.experience.net.model.json;

public class UserCourseCardQueryJson {
    //id   卡券id
    //state  卡券状态(0:未使用,1:已使用)

    private String id;
    private int state;

    public UserCourseCardQueryJson(String id, int state) {
        this.id = id;
        this.state = state;
    }
}

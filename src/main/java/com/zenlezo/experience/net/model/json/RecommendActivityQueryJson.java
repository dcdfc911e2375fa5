/*
 * Holds a user id with int page and number values for a recommended-activity query.
 */
package com.zenlezo.experience.net.model.json;

public class RecommendActivityQueryJson {
    private String userId;
    private int page;
    private int number;

    public RecommendActivityQueryJson(String userId, int page, int number) {
        this.userId = userId;
        this.page = page;
        this.number = number;
    }
}

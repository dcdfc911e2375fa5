/*
 * Holds two ints, page and number, set only by the constructor; with no getters, only reflection,
 * as JSON libraries use, can read them.
 */
package com.zenlezo.experience.net.model.homejson;

public class AppGuidePageQueryJson {
    private int page;
    private int number;
    public AppGuidePageQueryJson(int page, int number) {
        this.page = page;
        this.number = number;
    }
}

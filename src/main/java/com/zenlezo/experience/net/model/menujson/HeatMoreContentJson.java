/*
 * Carries a page index, a count named number and a user id, set only through the constructor in
 * (page, number, userId) order.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class HeatMoreContentJson implements Serializable {
    private int number;
    private int page;
    private String userId;

    public HeatMoreContentJson() {
    }

    public HeatMoreContentJson(int page, int number, String userId) {
        this.page = page;
        this.number = number;
        this.userId = userId;
    }
}

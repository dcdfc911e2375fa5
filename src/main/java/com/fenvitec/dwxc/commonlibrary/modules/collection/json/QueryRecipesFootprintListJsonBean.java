/*
 * Holds a userId as text plus page and number ints. All three are plain properties, and page and
 * number read 0 until set, with no range check.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.json;

import java.io.Serializable;

public class QueryRecipesFootprintListJsonBean implements Serializable {
    private String userId;
    private int page;
    private int number;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

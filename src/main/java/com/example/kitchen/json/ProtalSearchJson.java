/*
 * Holds search and paging values built by one of two constructors; no setters or getters exist, so
 * nothing in this class changes them afterwards.
 */
package com.example.kitchen.json;

public class ProtalSearchJson {



    /**
     * type : 0
     * keyword : string
     * page : 0
     * number : 0
     * userId : 0
     * code :
     */

    private int type;
    private String keyword;
    private int page;
    private int number;
    private String userId;
    private String code;

    /**
     * Keyword form: sets keyword and code, leaving userId null.
     */
    public ProtalSearchJson(int type, String keyword, int page, int number, String code) {
        this.type = type;
        this.keyword = keyword;
        this.page = page;
        this.number = number;
        this.code = code;
    }

    /**
     * User form: sets userId, leaving keyword and code null; type, page and number are set by both
     * constructors.
     */
    public ProtalSearchJson(int type, int page, int number, String userId) {
        this.type = type;
        this.page = page;
        this.number = number;
        this.userId = userId;
    }
}

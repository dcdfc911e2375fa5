/*
 * Request body asking for one page of records for a user, given the page index and page size.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.json;

public class QueryRecipesFootprintListJson {
    private String userId;  // 用户ID
    private int page;   // 页数
    private int number; // 每页条数

    public QueryRecipesFootprintListJson(String userId, int page, int number) {
        this.userId = userId;
        this.page = page;
        this.number = number;
    }
}

/*
 * Holds a product query by name, with page, count and sort, optionally narrowed by a category id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

public class appProductQueryJson {

    private String name;
    private String productCategoryId;
    private int page;
    private int number;
    private int sort;

    public appProductQueryJson(String name,String productCategoryId, int page, int number, int sort) {
        this.name=name;
        this.productCategoryId=productCategoryId;
        this.page=page;
        this.number=number;
        this.sort=sort;
    }
    /**
     * Same as the five-argument form, except productCategoryId stays null.
     */
    public appProductQueryJson(String name, int page, int number, int sort) {
        this.name=name;
        this.page=page;
        this.number=number;
        this.sort=sort;
    }
}

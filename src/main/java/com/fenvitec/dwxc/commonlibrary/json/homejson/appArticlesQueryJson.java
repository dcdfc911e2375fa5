/*
 * A data holder for an article query that holds the paging values and a category id.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

//page	当前页
//number	每页的数量
//mainCategory	种草分类ID
public class appArticlesQueryJson {
    /**
     * The paging fields use the Number type, so the caller may pass any numeric box, such as
     * Integer or Long.
     */
    private Number page;
    private Number number;
    private Integer mainCategory;

    public appArticlesQueryJson(Number page, Number number, Integer mainCategory) {
        this.page = page;
        this.number = number;
        this.mainCategory = mainCategory;
    }
}

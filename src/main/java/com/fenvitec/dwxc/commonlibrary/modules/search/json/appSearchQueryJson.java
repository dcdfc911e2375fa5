/*
 * Holds a search query with the text in name, an int type, page, count and sort. All of these are
 * set once by the single constructor.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

public class appSearchQueryJson {

    private String name;
    private int type;
    private int page;
    private int number;
    private int sort;

    public appSearchQueryJson(String name,int type, int page, int number, int sort) {
        this.name=name;
        this.type=type;
        this.page=page;
        this.number=number;
        this.sort=sort;
    }
}

/*
 * A data holder for a guide-page query that carries a page index and a count.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

public class AppGuidePageQueryJson {
    private int page;
    private int number;

    public AppGuidePageQueryJson(int page, int number) {
        this.page = page;
        this.number = number;
    }
}

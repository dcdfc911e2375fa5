/*
 * Holds module, position and paging values for a store query.
 */
package com.zenlezo.experience.net.model.json;

public class NewStoreQueryJson {
    /*
    moduleid  类型(必传)
    position 轮播位置(必传)
    pageNum 页码
    pageSize 条数*/
    private String moduleid;
    private String position;
    /**
     * The page number is an int but the page size is a String, so the two paging values need
     * different argument types.
     */
    private int pageNum;
    private String pageSize;

    public NewStoreQueryJson(String moduleid, String position, int pageNum, String pageSize) {
        this.moduleid = moduleid;
        this.position = position;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

package com.zenlezo.experience.net.model.malljson;

/**
 * Holds month, page number and page size; the constructor takes ints and autoboxes each, so no
 * field can be null.
 */
public class PreSaleVasBeanJson {

    private Integer month;
    private Integer pageNum;
    private Integer pageSize;

    public PreSaleVasBeanJson(int month, int pageNum, int pageSize) {
        this.month = month;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

/*
 * A data holder for a module query that carries a user id, a module id and paging values. Every
 * field is a boxed Integer or a String, so the caller may leave any of them null.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

public class SuperModule {
    private String userId;
    private Integer moduleId;
    private Integer pageIndex;
    private Integer pageSize;

    public SuperModule(String userId, Integer moduleId, Integer pageIndex, Integer pageSize) {
        this.userId = userId;
        this.moduleId = moduleId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

}

/*
 * A data holder for a module-content query that pairs a user id with an integer module id.
 */
package com.fenvitec.dwxc.commonlibrary.json.homejson;

public class SelectModuleContentJosn {
    private String userId;
    private int moduleId;

    public SelectModuleContentJosn(String userId, int moduleId) {
        this.userId = userId;
        this.moduleId = moduleId;
    }
}

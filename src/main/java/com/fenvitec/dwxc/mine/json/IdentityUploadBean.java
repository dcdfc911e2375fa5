/*
 * Holds a user id, a file path and an integer file type, fixed at construction with no getters or
 * setters.
 */
package com.fenvitec.dwxc.mine.json;

public class IdentityUploadBean {
    private String userId;
    private String filePath;
    private int fileType;

    public IdentityUploadBean(String userId, String filePath, int fileType) {
        this.userId = userId;
        this.filePath = filePath;
        this.fileType = fileType;
    }
}

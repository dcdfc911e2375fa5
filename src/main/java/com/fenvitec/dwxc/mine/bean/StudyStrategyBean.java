/*
 * Describes one study-strategy entry with a name, an explanatory text, a picture URL, and a file
 * given by its URL and an int file type.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class StudyStrategyBean implements Serializable {
    private String name;
    private String explains;
    private String pictureUrl;
    /**
     * fileType is a plain int that reads 0 when unset; nothing here maps its values to kinds of
     * file, so callers that branch on it define the meaning.
     */
    private int fileType;
    private String fileUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

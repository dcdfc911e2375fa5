/*
 * Collects the fields of a feedback submission: the text content, the chosen type's code and name,
 * and a list of image or video strings.
 */
package com.fenvitec.dwxc.mine.bean;

import java.util.List;

public class FeedCommitBean {
    private String feedContent;
    private String feedTypeCode;
    private String feedTypeName;
    /**
     * Stays null until setImgOrVideos is called. The setter stores the caller's list itself, so
     * later changes to that list show through the getter.
     */
    private List<String> imgOrVideos;

    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getFeedTypeCode() {
        return feedTypeCode;
    }

    public void setFeedTypeCode(String feedTypeCode) {
        this.feedTypeCode = feedTypeCode;
    }

    public String getFeedTypeName() {
        return feedTypeName;
    }

    public void setFeedTypeName(String feedTypeName) {
        this.feedTypeName = feedTypeName;
    }

    public List<String> getImgOrVideos() {
        return imgOrVideos;
    }

    public void setImgOrVideos(List<String> imgOrVideos) {
        this.imgOrVideos = imgOrVideos;
    }
}

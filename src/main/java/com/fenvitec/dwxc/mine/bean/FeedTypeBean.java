/*
 * Pairs a feedback type code with its name. The constructor sets both, and the setters let either
 * change later.
 */
package com.fenvitec.dwxc.mine.bean;

public class FeedTypeBean {

    public FeedTypeBean(String feedTypeCode, String feedTypeName) {
        this.feedTypeCode = feedTypeCode;
        this.feedTypeName = feedTypeName;
    }

    private String feedTypeCode;
    private String feedTypeName;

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

}

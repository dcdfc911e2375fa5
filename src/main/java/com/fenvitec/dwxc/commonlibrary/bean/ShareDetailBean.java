/*
 * Holds four strings describing shared content: a web URL, a title, a description and an image
 * URL, each with a getter and setter. Implementing Serializable lets an instance pass through Java
 * serialization.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ShareDetailBean implements Serializable {
    /**
     * All four fields start null, and nothing here checks or fills them, so callers must handle a
     * missing value.
     */
    private String shareWebUrl;
    private String shareDescription;
    private String shareTitle;
    private String shareImgUrl;

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
}

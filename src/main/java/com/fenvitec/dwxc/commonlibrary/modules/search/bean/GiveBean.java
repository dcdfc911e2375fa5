/*
 * Holds share data as plain strings: a count and three link values for share, forward and WxApp,
 * each with a getter and setter and no checks. The count is stored as text, so callers must parse
 * it if they need a number.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

public class GiveBean {

    private String count;
    private String shareURL;
    private String forwardURL;
    /**
     * Unlike the other fields, this name starts with a capital letter; its accessors are
     * getWxAppURL and setWxAppURL.
     */
    private String WxAppURL;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getForwardURL() {
        return forwardURL;
    }

    public void setForwardURL(String forwardURL) {
        this.forwardURL = forwardURL;
    }

    public String getWxAppURL() {
        return WxAppURL;
    }

    public void setWxAppURL(String WxAppURL) {
        this.WxAppURL = WxAppURL;
    }
}

/*
 * Serializable holder for update info: version number, force-upgrade status, description and
 * download URL. DownloadAPKManager reads the URL and version number from it. forceUpgradeStatus is
 * 0 until it is set, and url has a getter but no setter.
 */
package com.fenvitec.dwxc.commonlibrary.util.download;

import java.io.Serializable;

public class AppDataBean implements Serializable {
    private String editionNum;
    private int forceUpgradeStatus;
    private String upDescribe;
    private String url;

    public String getEditionNum() {
        return editionNum;
    }

    public void setEditionNum(String editionNum) {
        this.editionNum = editionNum;
    }

    public int getForceUpgradeStatus() {
        return forceUpgradeStatus;
    }

    public void setForceUpgradeStatus(int forceUpgradeStatus) {
        this.forceUpgradeStatus = forceUpgradeStatus;
    }

    public String getUpDescribe() {
        return upDescribe;
    }

    public void setUpDescribe(String upDescribe) {
        this.upDescribe = upDescribe;
    }

    public String getUrl() {
        return url;
    }
}

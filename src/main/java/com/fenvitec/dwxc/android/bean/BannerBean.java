package com.fenvitec.dwxc.android.bean;

/**
 * One banner of the old home pages: its picture and the link opened when it is tapped.
 */
public class BannerBean {
    private String bannerImage;
    private String url;

    public BannerBean(String bannerImage, String url) {
        this.bannerImage = bannerImage;
        this.url = url;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getUrl() {
        return url;
    }
}

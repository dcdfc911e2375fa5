package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String bannerLink;
    private String bannerImage;

    public BannerBean() {
    }

    public BannerBean(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}

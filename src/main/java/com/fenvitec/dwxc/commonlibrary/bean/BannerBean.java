/*
 * Serializable banner with link, image, sort and title; its three constructors set none of them,
 * the image only, or all four.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String bannerLink;
    private String bannerImage;
    /**
     * sort and title have getters but no setters, so in this class only the four-argument
     * constructor sets them.
     */
    private String sort;
    private String title;

    public BannerBean() {
    }

    /**
     * A banner built from an image alone leaves link, sort and title null.
     */
    public BannerBean(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public BannerBean(String bannerLink, String bannerImage, String sort, String title) {
        this.bannerLink = bannerLink;
        this.bannerImage = bannerImage;
        this.sort = sort;
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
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

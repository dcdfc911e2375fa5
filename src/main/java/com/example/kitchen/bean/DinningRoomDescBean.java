/*
 * Holds one restaurant's detail: the list-entry fields plus subtitle, like status, description,
 * review count, score ratio, and a review list typed with ChenIntentionInfoBean's nested review
 * class. Unlike DineShopDescBean, it has no nested address record or recommendation list. Every
 * member is a plain getter or setter, so the review count and the list's size are stored
 * separately and nothing keeps them equal.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 店铺详情 (/store/info/{id})
 */
public class DinningRoomDescBean {

    private int id;
    private String wxServiceUrl;
    private String storeName;
    private String pic;
    private String subTitle;
    private String content;
    private int thumbsUpCount;
    /**
     * An int kept beside thumbsUpCount; neither setter changes the other field, so code that
     * toggles a like must update the status and the count together.
     */
    private int thumbsUpStatus;
    private double score;
    private String cuisineName;
    private String desc;
    private int kmsEvaluateCount;
    /**
     * A double with no range check here; whether it holds 0.95 or 95 depends only on what was set,
     * so display code must assume one scale consistently.
     */
    private double evaluateScoreRatio;
    private List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getThumbsUpStatus() {
        return thumbsUpStatus;
    }

    public void setThumbsUpStatus(int thumbsUpStatus) {
        this.thumbsUpStatus = thumbsUpStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public void setCuisineName(String cuisineName) {
        this.cuisineName = cuisineName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getKmsEvaluateCount() {
        return kmsEvaluateCount;
    }

    public void setKmsEvaluateCount(int kmsEvaluateCount) {
        this.kmsEvaluateCount = kmsEvaluateCount;
    }

    public double getEvaluateScoreRatio() {
        return evaluateScoreRatio;
    }

    public void setEvaluateScoreRatio(double evaluateScoreRatio) {
        this.evaluateScoreRatio = evaluateScoreRatio;
    }

    public List<ChenIntentionInfoBean.KmsEvaluateListBean> getKmsEvaluateList() {
        return kmsEvaluateList;
    }

    public void setKmsEvaluateList(List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList) {
        this.kmsEvaluateList = kmsEvaluateList;
    }
}

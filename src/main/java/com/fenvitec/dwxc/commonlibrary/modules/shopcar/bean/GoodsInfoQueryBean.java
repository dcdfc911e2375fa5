/*
 * Holds one goods record: ids and codes, price, income and brokerage figures as strings, three
 * untyped Object fields, int counters, and media and HTML text. Each field has a plain getter and
 * setter, and toString() lists every field. Implementing Serializable lets the whole record go
 * through Java serialization, for example as a Serializable extra in an Intent or Bundle.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and a stream written before the change no longer reads
 * back.
 */
public class GoodsInfoQueryBean implements Serializable {

    /**
     * The int fields id, preferentialQuota and addUp default to 0 when never set, so 0 cannot be
     * told apart from a missing value, unlike the String fields, which stay null.
     */
    private int id;
    private String productId;
    private String productSn;
    private String skuCode;
    /**
     * Declared as Object, so whatever is assigned must itself be Serializable or serializing this
     * bean throws NotSerializableException; the same holds for endTime and showStatus.
     */
    private Object startTime;
    private Object endTime;
    /**
     * The price, income and brokerage values are strings, so they keep the format they were given
     * and any comparison or sum needs parsing first.
     */
    private String preferentialPrice;
    private String income;
    private String name;
    private String exclusivePrice;
    private int preferentialQuota;
    private String fixBrokerage;
    private int addUp;
    private Object showStatus;
    private String price;
    private String services;
    private String picDetail;
    /**
     * Media fields, including the video length, are strings; nothing here checks their format.
     */
    private String mobileVideo;
    private String mobileVideoCover;
    private String mobileVideoFrame;
    private String mobileVideoLength;
    /**
     * HTML markup is stored as raw text and returned unchanged.
     */
    private String mobileDetailHtml;
    private String mobileAfterSaleHtml;
    private String manual;
    private String pullStatus;

    public String getPullStatus() {
        return pullStatus;
    }

    public void setPullStatus(String pullStatus) {
        this.pullStatus = pullStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * Returns whatever object was stored; check its runtime type before casting.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(String exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public int getPreferentialQuota() {
        return preferentialQuota;
    }

    public void setPreferentialQuota(int preferentialQuota) {
        this.preferentialQuota = preferentialQuota;
    }

    public String getFixBrokerage() {
        return fixBrokerage;
    }

    public void setFixBrokerage(String fixBrokerage) {
        this.fixBrokerage = fixBrokerage;
    }

    public int getAddUp() {
        return addUp;
    }

    public void setAddUp(int addUp) {
        this.addUp = addUp;
    }

    public Object getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Object showStatus) {
        this.showStatus = showStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getPicDetail() {
        return picDetail;
    }

    public void setPicDetail(String picDetail) {
        this.picDetail = picDetail;
    }

    public String getMobileVideo() {
        return mobileVideo;
    }

    public void setMobileVideo(String mobileVideo) {
        this.mobileVideo = mobileVideo;
    }

    public String getMobileVideoCover() {
        return mobileVideoCover;
    }

    public void setMobileVideoCover(String mobileVideoCover) {
        this.mobileVideoCover = mobileVideoCover;
    }

    public String getMobileVideoFrame() {
        return mobileVideoFrame;
    }

    public void setMobileVideoFrame(String mobileVideoFrame) {
        this.mobileVideoFrame = mobileVideoFrame;
    }

    public String getMobileVideoLength() {
        return mobileVideoLength;
    }

    public void setMobileVideoLength(String mobileVideoLength) {
        this.mobileVideoLength = mobileVideoLength;
    }

    public String getMobileDetailHtml() {
        return mobileDetailHtml;
    }

    public void setMobileDetailHtml(String mobileDetailHtml) {
        this.mobileDetailHtml = mobileDetailHtml;
    }

    public String getMobileAfterSaleHtml() {
        return mobileAfterSaleHtml;
    }

    public void setMobileAfterSaleHtml(String mobileAfterSaleHtml) {
        this.mobileAfterSaleHtml = mobileAfterSaleHtml;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    /**
     * String fields print inside single quotes, while the int and Object fields print bare, with
     * Object values rendered by their own toString(). For example, id 7, startTime null and name
     * Tea give id=7, ..., startTime=null, ..., name='Tea'; an unset String prints as 'null'.
     */
    @Override
    public String toString() {
        return "GoodsInfoQueryBean{" +
                "id=" + id +
                ", productId='" + productId + '\'' +
                ", productSn='" + productSn + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", preferentialPrice='" + preferentialPrice + '\'' +
                ", income='" + income + '\'' +
                ", name='" + name + '\'' +
                ", exclusivePrice='" + exclusivePrice + '\'' +
                ", preferentialQuota=" + preferentialQuota +
                ", fixBrokerage='" + fixBrokerage + '\'' +
                ", addUp=" + addUp +
                ", showStatus=" + showStatus +
                ", price='" + price + '\'' +
                ", services='" + services + '\'' +
                ", picDetail='" + picDetail + '\'' +
                ", mobileVideo='" + mobileVideo + '\'' +
                ", mobileVideoCover='" + mobileVideoCover + '\'' +
                ", mobileVideoFrame='" + mobileVideoFrame + '\'' +
                ", mobileVideoLength='" + mobileVideoLength + '\'' +
                ", mobileDetailHtml='" + mobileDetailHtml + '\'' +
                ", mobileAfterSaleHtml='" + mobileAfterSaleHtml + '\'' +
                ", manual='" + manual + '\'' +
                '}';
    }
}

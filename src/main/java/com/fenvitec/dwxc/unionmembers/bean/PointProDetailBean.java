/*
 * Holds the detail payload that UnionApi.getProductDetail returns inside its BaseResponse, as
 * private fields with plain getters and setters and no checks or derived values. It implements
 * Serializable, and every field is an int, String or BigDecimal, each of which is itself
 * serializable, so a whole instance can be written and read back by Java serialization. Unset ints
 * read as 0, and unset strings and BigDecimals as null.
 */
package com.fenvitec.dwxc.unionmembers.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class structure;
 * adding, removing or retyping a field changes it, and copies serialized before the change then
 * fail to read back with an InvalidClassException.
 */
public class PointProDetailBean implements Serializable {
    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    /**
     * integration is declared apart from the other fields, with its accessors above it; member
     * order in the source has no effect on how the class behaves.
     */
    private int integration;
    /**
     * id and productId are int while getProductDetail takes a long; an id such as 1001 widens to
     * 1001L when passed, but values above 2147483647 cannot be stored here.
     */
    private int id;
    private int exchangeType;
    private int exchangeClass;
    private String skuCode;
    private String title;
    private String subTitle;
    private String productSn;
    private int productId;
    /**
     * exchangePrice is an int here, unlike MyChange where the same-named field is a BigDecimal, so
     * fractional values cannot be kept in this bean; exchangePoint and exchangeTotal are
     * BigDecimal and are not derived from exchangePrice.
     */
    private int exchangePrice;
    private BigDecimal exchangePoint;
    private BigDecimal exchangeTotal;
    private int exchangeNum;
    private int exchangeStock;
    private int membershipCardId;
    private int couponId;
    /**
     * timeOnSwitch and timeOffSwitch are raw ints whose values this class does not interpret.
     */
    private int timeOnSwitch;
    private int timeOffSwitch;
    /**
     * showOnSide, partnerExclusive and exchangeCondition are kept as strings rather than booleans
     * or numbers, and serviceIds is one string that this class never splits.
     */
    private String showOnSide;
    private String partnerExclusive;
    private String exchangeCondition;
    private String serviceIds;
    private String pic;
    private String pcVideo;
    private String pcVideoCover;
    /**
     * Video lengths are plain ints with no unit attached in this class; an unset length reads as
     * 0.
     */
    private int pcVideoLength;
    private String mobileVideo;
    private String mobileVideoCover;
    private int mobileVideoLength;
    private String picDetail;
    /**
     * The two detail fields hold markup text as received; this class neither parses nor escapes
     * it.
     */
    private String pcExchangeDetailHtml;
    private String mobileExchangeDetailHtml;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getExchangeClass() {
        return exchangeClass;
    }

    public void setExchangeClass(int exchangeClass) {
        this.exchangeClass = exchangeClass;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(int exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public BigDecimal getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(BigDecimal exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public BigDecimal getExchangeTotal() {
        return exchangeTotal;
    }

    public void setExchangeTotal(BigDecimal exchangeTotal) {
        this.exchangeTotal = exchangeTotal;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public int getExchangeStock() {
        return exchangeStock;
    }

    public void setExchangeStock(int exchangeStock) {
        this.exchangeStock = exchangeStock;
    }

    public int getMembershipCardId() {
        return membershipCardId;
    }

    public void setMembershipCardId(int membershipCardId) {
        this.membershipCardId = membershipCardId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getTimeOnSwitch() {
        return timeOnSwitch;
    }

    public void setTimeOnSwitch(int timeOnSwitch) {
        this.timeOnSwitch = timeOnSwitch;
    }

    public int getTimeOffSwitch() {
        return timeOffSwitch;
    }

    public void setTimeOffSwitch(int timeOffSwitch) {
        this.timeOffSwitch = timeOffSwitch;
    }

    public String getShowOnSide() {
        return showOnSide;
    }

    public void setShowOnSide(String showOnSide) {
        this.showOnSide = showOnSide;
    }

    public String getPartnerExclusive() {
        return partnerExclusive;
    }

    public void setPartnerExclusive(String partnerExclusive) {
        this.partnerExclusive = partnerExclusive;
    }

    public String getExchangeCondition() {
        return exchangeCondition;
    }

    public void setExchangeCondition(String exchangeCondition) {
        this.exchangeCondition = exchangeCondition;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPcVideo() {
        return pcVideo;
    }

    public void setPcVideo(String pcVideo) {
        this.pcVideo = pcVideo;
    }

    public String getPcVideoCover() {
        return pcVideoCover;
    }

    public void setPcVideoCover(String pcVideoCover) {
        this.pcVideoCover = pcVideoCover;
    }

    public int getPcVideoLength() {
        return pcVideoLength;
    }

    public void setPcVideoLength(int pcVideoLength) {
        this.pcVideoLength = pcVideoLength;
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

    public int getMobileVideoLength() {
        return mobileVideoLength;
    }

    public void setMobileVideoLength(int mobileVideoLength) {
        this.mobileVideoLength = mobileVideoLength;
    }

    public String getPicDetail() {
        return picDetail;
    }

    public void setPicDetail(String picDetail) {
        this.picDetail = picDetail;
    }

    public String getPcExchangeDetailHtml() {
        return pcExchangeDetailHtml;
    }

    public void setPcExchangeDetailHtml(String pcExchangeDetailHtml) {
        this.pcExchangeDetailHtml = pcExchangeDetailHtml;
    }

    /**
     * Returns the stored string reference; String is immutable, so a caller cannot change the bean
     * through it.
     */
    public String getMobileExchangeDetailHtml() {
        return mobileExchangeDetailHtml;
    }

    public void setMobileExchangeDetailHtml(String mobileExchangeDetailHtml) {
        this.mobileExchangeDetailHtml = mobileExchangeDetailHtml;
    }
}

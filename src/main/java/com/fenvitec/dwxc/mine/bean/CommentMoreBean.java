/*
 * Holds one order line: order and product ids and numbers, picture, name, brand, price and
 * promotion price, quantity, SKU id and code, category id, attribute key, comment status, exchange
 * points, delivery time, activity id and store id. An instance can be created empty and filled
 * through setters, or filled all at once through a constructor that assigns all twenty fields.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommentMoreBean implements Serializable {
    private String productPic;
    private String productName;
    /**
     * productQuantity accepts any int, including zero or negative values.
     */
    private int productQuantity;
    private int productId;
    private int exchangePoint;
    /**
     * productPrice and promotionPrice are both BigDecimals. Nothing here relates them or chooses
     * which one applies.
     */
    private BigDecimal productPrice;
    /**
     * deliverTime is raw text and is not parsed or checked here.
     */
    private String deliverTime;
    private BigDecimal promotionPrice;
    private int productSkuId;
    private int orderId;
    private int activityId;
    private int storeId;
    /**
     * commentStatus and exchangePoint are bare ints with no constants or checks.
     */
    private int commentStatus;
    private int id;
    /**
     * productAttrKey and productSkuCode are opaque strings stored exactly as given.
     */
    private String productAttrKey;
    private String productSkuCode;
    private String orderSn;
    private String productBrand;
    private String productSn;
    /**
     * productCategoryId is the only long field and every other id is an int. An int id widens into
     * this field implicitly, but a long must be cast explicitly to go into any of the int ids.
     */
    private long productCategoryId;

    /**
     * Leaves every String and BigDecimal null and every number 0, so the fields must then be
     * filled through the setters.
     */
    public CommentMoreBean() {
    }

    /**
     * The parameter order differs from the field declaration order: it starts with id, orderId,
     * orderSn and productId, and puts productCategoryId, a long, between productSkuCode and
     * productAttrKey. Neighbouring parameters often share a type, such as productPic, productName,
     * productBrand and productSn, which are all Strings. Swapped arguments therefore compile
     * without error and land in the wrong fields.
     */
    public CommentMoreBean(int id, int orderId, String orderSn, int productId, String productPic, String productName, String productBrand, String productSn, BigDecimal productPrice, int productQuantity, int productSkuId, String productSkuCode, long productCategoryId, String productAttrKey, int commentStatus, int exchangePoint, String deliverTime, BigDecimal promotionPrice, int activityId, int storeId) {
        this.id = id;
        this.orderId = orderId;
        this.orderSn = orderSn;
        this.productId = productId;
        this.productPic = productPic;
        this.productName = productName;
        this.productBrand = productBrand;
        this.productSn = productSn;
        this.productPrice = productPrice;
        this.productQuantity = productQuantity;
        this.productSkuId = productSkuId;
        this.productSkuCode = productSkuCode;
        this.productCategoryId = productCategoryId;
        this.productAttrKey = productAttrKey;
        this.commentStatus = commentStatus;
        this.exchangePoint = exchangePoint;
        this.deliverTime = deliverTime;
        this.promotionPrice = promotionPrice;
        this.activityId = activityId;
        this.storeId = storeId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductAttrKey() {
        return productAttrKey;
    }

    public void setProductAttrKey(String productAttrKey) {
        this.productAttrKey = productAttrKey;
    }

    public String getProductSkuCode() {
        return productSkuCode;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }
}

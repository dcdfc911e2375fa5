/*
 * Holds one after-sales detail as plain fields with getters and setters. The fields cover a
 * delivery number, the product's picture, name, price and count, an order number, an id, a
 * creation time, type and status codes, a reason, an address, return contact details, and numeric
 * order, product and SKU ids.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AfterSaleDetailBean implements Serializable {
    private String deliverySn;
    private String productPic;
    private String productName;
    /**
     * productPrice is a BigDecimal here, so price arithmetic can run on it directly; a price that
     * was never set reads null.
     */
    private BigDecimal productPrice;
    /**
     * productCount accepts any int, including zero or negative values.
     */
    private int productCount;
    private String orderSn;
    /**
     * id is a String while orderId, productId and skuId are ints, so an unset id reads null but
     * the others read 0.
     */
    private String id;
    /**
     * createTime is raw text; nothing here parses or orders it.
     */
    private String createTime;
    /**
     * changeType, isApply and status are bare int codes. There are no constants or range checks
     * here, so any int is stored.
     */
    private int changeType;
    private int isApply;
    private String reason;
    /**
     * address is a single string with no separate parts. The contact name and phone are kept in
     * returnName and returnPhone.
     */
    private String address;
    private String returnName;
    private String returnPhone;
    private int status;
    private int orderId;
    private int productId;
    private int skuId;

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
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

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReturnName() {
        return returnName;
    }

    public void setReturnName(String returnName) {
        this.returnName = returnName;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    public void setReturnPhone(String returnPhone) {
        this.returnPhone = returnPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}

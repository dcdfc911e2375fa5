/*
 * Carries one after-sales record: the order and product it concerns, store and return contact
 * details, status codes, a reason and a handling note, and shipment numbers and names for both the
 * user and the merchant side. All of these are private fields with matching getters and setters,
 * and the class has no logic of its own. It implements Serializable, so an instance can go through
 * Java serialization.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AfterSaleBean implements Serializable {
    /**
     * orderId, storeId, skuId, productId and id are ints, so a record whose ids were never set
     * reports 0 for each instead of null.
     */
    private int orderId;
    /**
     * The three storeReturn fields hold name, phone and address as separate strings. Nothing here
     * joins or checks them.
     */
    private String storeReturnName;
    private String storeReturnPhone;
    private String storeReturnAddress;
    /**
     * returnCode is a String, so its text, including any leading zeros, is kept exactly as set.
     */
    private String returnCode;
    private String storeName;
    private String storeAddress;
    private String storePhone;
    /**
     * productPrice is a String while productRealPrice is a BigDecimal, so only the second can be
     * used in arithmetic without parsing. The two are never compared or converted here.
     */
    private String productPrice;
    private BigDecimal productRealPrice;
    private int storeId;
    /**
     * createTime is raw text; no date parsing or format check happens in this class.
     */
    private String createTime;
    /**
     * status, changeType and isApply are bare int codes with no constants or validation. Any int
     * is accepted, and an unset field reads 0.
     */
    private int status;
    private int skuId;
    /**
     * productCount has no lower bound, so zero or negative counts are stored as given.
     */
    private int productCount;
    private String productBrand;
    private String productName;
    private String productPic;
    private int productId;
    private String orderSn;
    /**
     * id, orderId, orderSn and afterSalesSn are four independent fields; none is derived from
     * another here.
     */
    private int id;
    private int changeType;
    /**
     * returnPhone and returnName are kept apart from the storeReturn fields, and the class fills
     * each set independently.
     */
    private String returnPhone;
    private String afterSalesSn;
    private int isApply;
    private String reason;
    private String returnName;
    private String handleNote;
    /**
     * The user and merchant delivery fields form two parallel pairs of number and name. Each field
     * is set on its own, so one side can be filled while the other stays null.
     */
    private String userDeliverySn;
    private String merchantDeliverySn;
    private String userDeliveryName;
    private String merchantDeliveryName;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStoreReturnName() {
        return storeReturnName;
    }

    public void setStoreReturnName(String storeReturnName) {
        this.storeReturnName = storeReturnName;
    }

    public String getStoreReturnPhone() {
        return storeReturnPhone;
    }

    public void setStoreReturnPhone(String storeReturnPhone) {
        this.storeReturnPhone = storeReturnPhone;
    }

    public String getStoreReturnAddress() {
        return storeReturnAddress;
    }

    public void setStoreReturnAddress(String storeReturnAddress) {
        this.storeReturnAddress = storeReturnAddress;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Returns the stored BigDecimal reference. BigDecimal is immutable, so callers cannot change
     * the stored price through it.
     */
    public BigDecimal getProductRealPrice() {
        return productRealPrice;
    }

    public void setProductRealPrice(BigDecimal productRealPrice) {
        this.productRealPrice = productRealPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    public void setReturnPhone(String returnPhone) {
        this.returnPhone = returnPhone;
    }

    public String getAfterSalesSn() {
        return afterSalesSn;
    }

    public void setAfterSalesSn(String afterSalesSn) {
        this.afterSalesSn = afterSalesSn;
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

    public String getReturnName() {
        return returnName;
    }

    public void setReturnName(String returnName) {
        this.returnName = returnName;
    }

    public String getHandleNote() {
        return handleNote;
    }

    public void setHandleNote(String handleNote) {
        this.handleNote = handleNote;
    }

    public String getUserDeliverySn() {
        return userDeliverySn;
    }

    public void setUserDeliverySn(String userDeliverySn) {
        this.userDeliverySn = userDeliverySn;
    }

    public String getMerchantDeliverySn() {
        return merchantDeliverySn;
    }

    public void setMerchantDeliverySn(String merchantDeliverySn) {
        this.merchantDeliverySn = merchantDeliverySn;
    }

    public String getUserDeliveryName() {
        return userDeliveryName;
    }

    public void setUserDeliveryName(String userDeliveryName) {
        this.userDeliveryName = userDeliveryName;
    }

    public String getMerchantDeliveryName() {
        return merchantDeliveryName;
    }

    public void setMerchantDeliveryName(String merchantDeliveryName) {
        this.merchantDeliveryName = merchantDeliveryName;
    }
}

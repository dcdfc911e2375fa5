/*
 * Flat record for one product entry. It combines store data (offline shop name, address, phone,
 * id, name and a coordinate string), product data (picture, name, brand, count, listed and real
 * price), order and after-sales identifiers, separate merchant and user delivery numbers, and int
 * status codes. Unlike MyProductsList, prices here are Strings and no address object is nested,
 * and nothing is computed from any field. Each field is reached through its own getter and setter,
 * and the setters store values exactly as given.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class NewMyProductsList implements Serializable {
    private String returnCode;
    private String offlineShopName;
    private String storeAddress;
    private String storePhone;
    private int storeId;
    private String productPic;
    private String storeName;
    /**
     * productPrice and productRealPrice are Strings, so turning them into numbers, for example
     * with new BigDecimal(getProductPrice()), throws NumberFormatException on non-numeric text and
     * NullPointerException when unset, and needs guarding wherever it is done.
     */
    private String productPrice;
    private String productName;
    private int productCount;
    private String afterSalesSn;
    private int isApply;
    /**
     * status, changeType and isApply are primitive ints, so a value that was never set reads as 0.
     */
    private int status;
    private int changeType;
    private String productRealPrice;
    private String createTime;
    /**
     * Camel-cased skuId here, while MyProductsList uses skuid, so the accessor names differ too
     * (getSkuId versus getSkuid).
     */
    private int skuId;
    private String productBrand;
    private int productId;
    private String orderSn;
    private int orderId;
    /**
     * id, orderId and productId are three independent ints; none is derived from another in this
     * class.
     */
    private int id;
    /**
     * Kept as one unparsed String. Its counterpart in OrderDetailsBean.MerchantOfflineShopBean is
     * named longitudeAndLatitude, so copying between the two needs an explicit getter-to-setter
     * mapping.
     */
    private String latitudeAndLongitude;
    /**
     * merchantDeliverySn and userDeliverySn are separate Strings, and either one can be null on
     * its own.
     */
    private String merchantDeliverySn;
    private String userDeliverySn;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getOfflineShopName() {
        return offlineShopName;
    }

    public void setOfflineShopName(String offlineShopName) {
        this.offlineShopName = offlineShopName;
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public void setProductRealPrice(String productRealPrice) {
        this.productRealPrice = productRealPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLatitudeAndLongitude() {
        return latitudeAndLongitude;
    }

    public void setLatitudeAndLongitude(String latitudeAndLongitude) {
        this.latitudeAndLongitude = latitudeAndLongitude;
    }

    public String getMerchantDeliverySn() {
        return merchantDeliverySn;
    }

    public void setMerchantDeliverySn(String merchantDeliverySn) {
        this.merchantDeliverySn = merchantDeliverySn;
    }

    public String getUserDeliverySn() {
        return userDeliverySn;
    }

    public void setUserDeliverySn(String userDeliverySn) {
        this.userDeliverySn = userDeliverySn;
    }
}

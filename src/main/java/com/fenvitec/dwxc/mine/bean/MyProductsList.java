/*
 * Describes one product line in a user's purchase list: picture, name, exact paid amount, count,
 * time, identifiers for service, order, product and SKU, int status flags, a boolean after-sale
 * flag and a nested delivery address. The nested OrderBean is a member class, so inside this file
 * the simple name OrderBean means MyProductsList.OrderBean and not the top-level OrderBean of the
 * same package, and the order field and its accessors use the nested type. Both classes are
 * Serializable. The nested one must stay Serializable, or serializing an outer object with a
 * non-null order fails with NotSerializableException.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyProductsList implements Serializable {
    private String productPic;
    private String productName;
    /**
     * BigDecimal keeps the amount exact, but it stays null until setRealAmount is called, so any
     * arithmetic on it needs a null check first.
     */
    private BigDecimal realAmount;
    private int productCount;
    private String createTime;
    /**
     * serviceId is a long while orderId, productId and skuid are ints, so the service identifier
     * can hold values above 2147483647 and must not be narrowed to int when passed on.
     */
    private long serviceId;
    private String productAttrKey;
    private int orderId;
    private int productId;
    private int skuid;
    private OrderBean order;
    private int isApply;
    /**
     * A boolean, unlike the int isApply and isReturn flags; its getter follows the isXxx pattern
     * and is named isAfterSaleStatus.
     */
    private boolean afterSaleStatus;
    private int status;
    private int isReturn;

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

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getProductAttrKey() {
        return productAttrKey;
    }

    public void setProductAttrKey(String productAttrKey) {
        this.productAttrKey = productAttrKey;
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

    public int getSkuid() {
        return skuid;
    }

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Stores the given reference, so later changes made through that nested object are seen here
     * too; null is accepted and simply leaves no address.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public boolean isAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(boolean afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    /**
     * Static nested class, so it can be created with new MyProductsList.OrderBean() without an
     * outer instance; it carries only the four address parts.
     */
    public static class OrderBean implements Serializable {
        private String receiverProvince;
        private String receiverCity;
        private String receiverRegion;
        private String receiverDetailAddress;

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public void setReceiverRegion(String receiverRegion) {
            this.receiverRegion = receiverRegion;
        }

        public String getReceiverDetailAddress() {
            return receiverDetailAddress;
        }

        public void setReceiverDetailAddress(String receiverDetailAddress) {
            this.receiverDetailAddress = receiverDetailAddress;
        }
    }
}

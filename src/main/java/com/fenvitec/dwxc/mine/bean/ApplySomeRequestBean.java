/*
 * Holds the fields of one application request: a description, a picture list, order, product and
 * SKU ids, a count, apply and change-type codes, a reason, four int flags, and string item and
 * store ids. It has plain getters and setters and performs no checks.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ApplySomeRequestBean implements Serializable {
    private String description;
    private List<PicBean> pic;
    private int orderId;
    /**
     * productCount is a boxed Integer, unlike the other numbers, so it is null when never set.
     * Unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer productCount;
    private int productId;
    private int skuid;
    /**
     * isApply and changeType are bare int codes accepted without range checks.
     */
    private int isApply;
    private int changeType;
    private String reason;
    /**
     * isPackaging, isFittings, isAspect and isBill are ints rather than booleans, so values other
     * than 0 and 1 are stored as given; unset flags read 0.
     */
    private int isPackaging;
    private int isFittings;
    private int isAspect;
    private int isBill;
    /**
     * itemId and storeId are Strings while the other ids are ints, so when never set the strings
     * read null and the ints read 0.
     */
    private String itemId;
    private String storeId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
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

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getIsPackaging() {
        return isPackaging;
    }

    public void setIsPackaging(int isPackaging) {
        this.isPackaging = isPackaging;
    }

    public int getIsFittings() {
        return isFittings;
    }

    public void setIsFittings(int isFittings) {
        this.isFittings = isFittings;
    }

    public int getIsAspect() {
        return isAspect;
    }

    public void setIsAspect(int isAspect) {
        this.isAspect = isAspect;
    }

    public int getIsBill() {
        return isBill;
    }

    public void setIsBill(int isBill) {
        this.isBill = isBill;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}

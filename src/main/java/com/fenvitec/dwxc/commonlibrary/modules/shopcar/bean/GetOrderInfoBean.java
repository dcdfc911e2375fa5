/*
 * Gathers the parameters for fetching order information: pay mode, address, order and price types,
 * parent and activity ids, crowdfunding ids, store and product details, cards, coupons and
 * purchase quantities. Every method is a setter that stores its argument unchanged. No getters
 * exist, so the values are read only through serialization or reflection. Unset int and long
 * fields read as 0 and unset references as null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetOrderInfoBean implements Serializable {
    private int payMode;
    private int addressId;
    private int orderType;
    private int priceType;
    private int parentOrderId;
    /**
     * Lists passed to the setters are stored by reference, so later changes the caller makes to a
     * list also show up in this object.
     */
    private List<Integer> ids;
    private int openGroupFlag;
    private int activityId;
    private int ontrailOrderId;
    /**
     * The two crowdfunding ids are longs, while every other numeric id here is an int.
     */
    private long crowdFundingId;
    private long crowdFundingGradingId;
    private int recipesId;
    private int mainCategoryId;
    /**
     * offlineShopId and productId are Strings while storeId and productSku are ints, so mixing
     * them needs an explicit conversion.
     */
    private String offlineShopId;
    private int tag;
    private List<Integer> storedValueCardIds;
    /**
     * Holds CouponBean objects from the shared bean package, not plain Integer ids like the other
     * id lists.
     */
    private List<CouponBean> couponIdList;
    private int productCount;
    private int productSku;
    private String productSkuCode;
    private String productId;
    private int storeId;
    private String storeName;
    private String productAttrKey;
    /**
     * Declared as HashMap rather than Map, so setPurchaseQuantity accepts only a HashMap or a
     * subclass. Keys and values are both Strings, so a count must be formatted as text, e.g.
     * String.valueOf(3).
     */
    private HashMap<String, String> purchaseQuantity;

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setParentOrderId(int parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setOpenGroupFlag(int openGroupFlag) {
        this.openGroupFlag = openGroupFlag;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setOntrailOrderId(int ontrailOrderId) {
        this.ontrailOrderId = ontrailOrderId;
    }

    public void setCrowdFundingId(long crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public void setCrowdFundingGradingId(long crowdFundingGradingId) {
        this.crowdFundingGradingId = crowdFundingGradingId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setOfflineShopId(String offlineShopId) {
        this.offlineShopId = offlineShopId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setStoredValueCardIds(List<Integer> storedValueCardIds) {
        this.storedValueCardIds = storedValueCardIds;
    }

    public void setCouponIdList(List<CouponBean> couponIdList) {
        this.couponIdList = couponIdList;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductSku(int productSku) {
        this.productSku = productSku;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setProductAttrKey(String productAttrKey) {
        this.productAttrKey = productAttrKey;
    }

    public void setPurchaseQuantity(HashMap<String, String> purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }
}

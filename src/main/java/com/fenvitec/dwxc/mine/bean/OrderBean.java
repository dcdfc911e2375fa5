/*
 * Summarises one order for list display: times, type and status codes, group-buy figures,
 * installment and pre-sale fields, pay amount, store, delivery numbers, receiver address and
 * contact, a pickup code and a parent order id. The offline shop uses
 * OrderDetailsBean.MerchantOfflineShopBean, so that nested type is shared with the detail bean.
 * RelateMemberDtosBean, by contrast, is declared here and only looks like
 * OrderDetailsBean.RelateMemberDtosBean; one cannot be assigned to the other. All state goes
 * through accessors with no checks, and the primitive fields read 0 until set.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderBean implements Serializable {
    private String createTime;
    private int orderType;
    private int orderStatus;
    private int pricetype;
    private int balancePaymentStatus;
    private String cancelTime;
    /**
     * The setter keeps the caller's list reference and the getter hands it back, so edits made
     * through either side are shared.
     */
    private List<CommentMoreBean> list;
    private String afterSaleOrderId;
    private int activityStatus;
    private String cancelGroupTime;
    /**
     * An int here but an Integer in OrderDetailsBean, so passing the detail bean's getDiffCount()
     * to setDiffCount unboxes it and throws NullPointerException when that value is null.
     */
    private int diffCount;
    private String balancePaymentExplain;
    private String orderDeliveryType;
    /**
     * A String here, while OrderDetailsBean.OmsInstallmentOrderSubDtoListBean stores
     * planDelivetyNum as an int; moving a value between them needs Integer.parseInt, which throws
     * NumberFormatException on non-numeric text. The accessors keep the same spelling:
     * getPlanDelivetyNum and setPlanDelivetyNum.
     */
    private String planDelivetyNum;
    /**
     * phaseNum is a String here but an int in OrderDetailsBean, so the two values cannot be
     * assigned directly to each other.
     */
    private String phaseNum;
    /**
     * Exact money amount, null until setPayAmount runs, so any arithmetic on it needs a null
     * check.
     */
    private BigDecimal payAmount;
    private int storeId;
    private String storeName;
    private List<RelateMemberDtosBean> relateMemberDtos;
    private int groupCount;
    private int id;
    private String deliverySn;
    private String deliveryCompany;
    private String orderSn;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    private String receiverName;
    private String receiverPhone;
    /**
     * Declared with OrderDetailsBean's nested type, so a shop object taken from a detail bean can
     * be set here unchanged. Both beans then hold the same instance, and a setter call on it shows
     * up in both.
     */
    private OrderDetailsBean.MerchantOfflineShopBean merchantOfflineShop;
    private String pickupCode;
    /**
     * int flag that reads 0 when unset, so an unset flag and an explicit 0 look the same.
     */
    private int openGroupFlag;
    /**
     * A String while id is an int, so comparing one order's id with another order's parentOrderId
     * needs a conversion such as String.valueOf(getId()).equals(getParentOrderId()).
     */
    private String parentOrderId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public int getBalancePaymentStatus() {
        return balancePaymentStatus;
    }

    public void setBalancePaymentStatus(int balancePaymentStatus) {
        this.balancePaymentStatus = balancePaymentStatus;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public List<CommentMoreBean> getList() {
        return list;
    }

    public void setList(List<CommentMoreBean> list) {
        this.list = list;
    }

    public String getAfterSaleOrderId() {
        return afterSaleOrderId;
    }

    public void setAfterSaleOrderId(String afterSaleOrderId) {
        this.afterSaleOrderId = afterSaleOrderId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getCancelGroupTime() {
        return cancelGroupTime;
    }

    public void setCancelGroupTime(String cancelGroupTime) {
        this.cancelGroupTime = cancelGroupTime;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public void setDiffCount(int diffCount) {
        this.diffCount = diffCount;
    }

    public String getBalancePaymentExplain() {
        return balancePaymentExplain;
    }

    public void setBalancePaymentExplain(String balancePaymentExplain) {
        this.balancePaymentExplain = balancePaymentExplain;
    }

    public String getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public String getPlanDelivetyNum() {
        return planDelivetyNum;
    }

    public void setPlanDelivetyNum(String planDelivetyNum) {
        this.planDelivetyNum = planDelivetyNum;
    }

    public String getPhaseNum() {
        return phaseNum;
    }

    public void setPhaseNum(String phaseNum) {
        this.phaseNum = phaseNum;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<RelateMemberDtosBean> getRelateMemberDtos() {
        return relateMemberDtos;
    }

    public void setRelateMemberDtos(List<RelateMemberDtosBean> relateMemberDtos) {
        this.relateMemberDtos = relateMemberDtos;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public OrderDetailsBean.MerchantOfflineShopBean getMerchantOfflineShop() {
        return merchantOfflineShop;
    }

    public void setMerchantOfflineShop(OrderDetailsBean.MerchantOfflineShopBean merchantOfflineShop) {
        this.merchantOfflineShop = merchantOfflineShop;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public int getOpenGroupFlag() {
        return openGroupFlag;
    }

    public void setOpenGroupFlag(int openGroupFlag) {
        this.openGroupFlag = openGroupFlag;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    /**
     * Static nested holder for one member head string. It is distinct from
     * OrderDetailsBean.RelateMemberDtosBean despite the identical shape, so a list of one cannot
     * be passed where a list of the other is expected.
     */
    public static class RelateMemberDtosBean implements Serializable {
        private String memberHead;

        public RelateMemberDtosBean() {
        }

        /**
         * Sets memberHead directly; the no-argument constructor leaves it null until setMemberHead
         * runs.
         */
        public RelateMemberDtosBean(String memberHead) {
            this.memberHead = memberHead;
        }

        public String getMemberHead() {
            return memberHead;
        }

        public void setMemberHead(String memberHead) {
            this.memberHead = memberHead;
        }
    }
}

/*
 * Holds the full detail of one order as nested plain state. This covers order-level status and
 * money fields, receiver address and contact, invoice data in UmsInvoiceBean, and group-buy,
 * pre-sale, installment and pickup fields, plus nested lists that split the order into per-store
 * groups and per-product items. Data is reached downward: getOrderList gives the store groups, and
 * getOrderItmeList on each group gives its OrderItmeListBean items. The installment schedule is in
 * omsInstallmentOrderSubDtoList and the offline shop in merchantOfflineShop, whose type OrderBean
 * also uses. No method validates, computes or links fields, and every setter stores exactly what
 * it is given.
 */
package com.fenvitec.dwxc.mine.bean;

import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDetailsBean implements Serializable {
    /**
     * orderType, orderStatus and the other int codes default to 0 when never set, so 0 cannot mark
     * absence; among the numeric fields, diffCount is the only one boxed as an Integer and so the
     * only one that can be null.
     */
    private int orderType;
    /**
     * One entry per installment sub-order, held by reference and null until set, so an empty
     * schedule and a missing schedule are different states that callers must both handle.
     */
    private List<OmsInstallmentOrderSubDtoListBean> omsInstallmentOrderSubDtoList;
    private int orderStatus;
    /**
     * int code that reads 0 when never set.
     */
    private int invoiceLimit;
    private String cancelTime;
    /**
     * Uses this class's own RelateMemberDtosBean rather than the one nested in OrderBean; the two
     * share a shape but are different types.
     */
    private List<RelateMemberDtosBean> relateMemberDtos;
    /**
     * reachVolume, targetAmount and remainingDay are Strings, so comparing them as numbers, such
     * as volume against target, first needs parsing and a null check for the unset case.
     */
    private String reachVolume;
    private String targetAmount;
    private String remainingDay;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDetailAddress;
    /**
     * CommentMoreBean entries kept apart from the per-store items reached through orderList;
     * nothing here keeps the two in step.
     */
    private List<CommentMoreBean> list;
    /**
     * Primitive boolean, false until set, and read with isAfterSaleStatus. Each OrderItmeListBean
     * has its own afterSalesStatus as a String, so the order-level value and the item-level values
     * are independent.
     */
    private boolean afterSaleStatus;
    private String orderSn;
    private String createTime;
    private String logisticsInfo;
    /**
     * payAmount, couponAmount, freightAmount, cardAmount, promotionAmount and totalAmount are
     * BigDecimals, each null until set. The class does not relate them, so totalAmount is not
     * computed from the others, and a caller that sums them must null-check each one first.
     */
    private BigDecimal payAmount;
    private BigDecimal couponAmount;
    private BigDecimal freightAmount;
    private String note;
    /**
     * Serializing this bean with a non-null umsInvoice works only while UmsInvoiceBean is itself
     * Serializable; otherwise writing it fails with NotSerializableException.
     */
    private UmsInvoiceBean umsInvoice;
    /**
     * billStatus is an int kept apart from invoiceLimit and umsInvoice; none of the three is
     * derived from another here.
     */
    private int billStatus;
    private int id;
    private String deliverySn;
    private String deliveryCompany;
    private String orderDeliveryType;
    /**
     * Each OrderListBean carries its own store name, id and phone next to this bean's order-level
     * storeId and storeName, and nothing keeps the two levels consistent.
     */
    private List<OrderListBean> orderList;
    private int openGroupFlag;
    private String parentOrderId;
    private int activityStatus;
    /**
     * Boxed so it can be null. Unboxing it into an int, as in
     * orderBean.setDiffCount(getDiffCount()), throws NullPointerException when it is null.
     */
    private Integer diffCount;
    private String cancelGroupTime;
    private MerchantOfflineShopBean merchantOfflineShop;
    private BigDecimal cardAmount;
    private int storeId;
    private String pickupCode;
    /**
     * planType, planNum, phaseQuantity and phaseNum are ints. phaseNum is a String in OrderBean,
     * so values passed between the two beans need String.valueOf or Integer.parseInt.
     */
    private int planType;
    private int planNum;
    private int phaseQuantity;
    private int phaseNum;
    /**
     * preSaleOrderStatus and balancePaymentStatus are int codes separate from orderStatus, each
     * reading 0 unless set.
     */
    private int preSaleOrderStatus;
    private int balancePaymentStatus;
    private BigDecimal promotionAmount;
    /**
     * Declared apart from the other receiver fields but completes the same address of province,
     * city, region and detail.
     */
    private String receiverRegion;
    /**
     * pickupTime and pickupCode are plain Strings, and neither is checked against storeId or
     * merchantOfflineShop.
     */
    private String pickupTime;
    private BigDecimal totalAmount;
    /**
     * int code that is 0 when unset.
     */
    private int payType;
    private String storeName;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * state.
     */
    public List<OmsInstallmentOrderSubDtoListBean> getOmsInstallmentOrderSubDtoList() {
        return omsInstallmentOrderSubDtoList;
    }

    public void setOmsInstallmentOrderSubDtoList(List<OmsInstallmentOrderSubDtoListBean> omsInstallmentOrderSubDtoList) {
        this.omsInstallmentOrderSubDtoList = omsInstallmentOrderSubDtoList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getInvoiceLimit() {
        return invoiceLimit;
    }

    public void setInvoiceLimit(int invoiceLimit) {
        this.invoiceLimit = invoiceLimit;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public List<RelateMemberDtosBean> getRelateMemberDtos() {
        return relateMemberDtos;
    }

    public void setRelateMemberDtos(List<RelateMemberDtosBean> relateMemberDtos) {
        this.relateMemberDtos = relateMemberDtos;
    }

    public String getReachVolume() {
        return reachVolume;
    }

    public void setReachVolume(String reachVolume) {
        this.reachVolume = reachVolume;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(String remainingDay) {
        this.remainingDay = remainingDay;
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

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public List<CommentMoreBean> getList() {
        return list;
    }

    public void setList(List<CommentMoreBean> list) {
        this.list = list;
    }

    public boolean isAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(boolean afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public UmsInvoiceBean getUmsInvoice() {
        return umsInvoice;
    }

    public void setUmsInvoice(UmsInvoiceBean umsInvoice) {
        this.umsInvoice = umsInvoice;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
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

    public String getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    /**
     * Returns the held list reference, null if it was never set, so iterating it without a null
     * check throws NullPointerException.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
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

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public Integer getDiffCount() {
        return diffCount;
    }

    public void setDiffCount(Integer diffCount) {
        this.diffCount = diffCount;
    }

    public String getCancelGroupTime() {
        return cancelGroupTime;
    }

    public void setCancelGroupTime(String cancelGroupTime) {
        this.cancelGroupTime = cancelGroupTime;
    }

    public MerchantOfflineShopBean getMerchantOfflineShop() {
        return merchantOfflineShop;
    }

    public void setMerchantOfflineShop(MerchantOfflineShopBean merchantOfflineShop) {
        this.merchantOfflineShop = merchantOfflineShop;
    }

    public BigDecimal getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(BigDecimal cardAmount) {
        this.cardAmount = cardAmount;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public int getPlanNum() {
        return planNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public int getPhaseQuantity() {
        return phaseQuantity;
    }

    public void setPhaseQuantity(int phaseQuantity) {
        this.phaseQuantity = phaseQuantity;
    }

    public int getPhaseNum() {
        return phaseNum;
    }

    public void setPhaseNum(int phaseNum) {
        this.phaseNum = phaseNum;
    }

    public int getPreSaleOrderStatus() {
        return preSaleOrderStatus;
    }

    public void setPreSaleOrderStatus(int preSaleOrderStatus) {
        this.preSaleOrderStatus = preSaleOrderStatus;
    }

    public int getBalancePaymentStatus() {
        return balancePaymentStatus;
    }

    public void setBalancePaymentStatus(int balancePaymentStatus) {
        this.balancePaymentStatus = balancePaymentStatus;
    }

    public BigDecimal getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(BigDecimal promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public void setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Static nested entry of the installment schedule, holding a status code, a planned delivery
     * number as an int, an id, and a delivery time as text.
     */
    public static class OmsInstallmentOrderSubDtoListBean implements Serializable {
        private int orderStatus;
        private int planDelivetyNum;
        private int id;
        /**
         * Delivery time is text, so ordering entries by time requires parsing it; the list keeps
         * whatever order it was given.
         */
        private String installmentDeliveryTime;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getPlanDelivetyNum() {
            return planDelivetyNum;
        }

        public void setPlanDelivetyNum(int planDelivetyNum) {
            this.planDelivetyNum = planDelivetyNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInstallmentDeliveryTime() {
            return installmentDeliveryTime;
        }

        public void setInstallmentDeliveryTime(String installmentDeliveryTime) {
            this.installmentDeliveryTime = installmentDeliveryTime;
        }
    }

    /**
     * Static nested group of the items bought from one store, together with that store's name, id
     * and phone.
     */
    public static class OrderListBean implements Serializable {
        private String storeName;
        private int storeId;
        private List<OrderItmeListBean> orderItmeList;
        private String phone;

        public OrderListBean() {
        }

        /**
         * Sets only the item list; storeName and phone stay null and storeId stays 0 until their
         * setters run.
         */
        public OrderListBean(List<OrderItmeListBean> orderItmeList) {
            this.orderItmeList = orderItmeList;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public List<OrderItmeListBean> getOrderItmeList() {
            return orderItmeList;
        }

        public void setOrderItmeList(List<OrderItmeListBean> orderItmeList) {
            this.orderItmeList = orderItmeList;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Static class nested inside OrderListBean, so code outside this class refers to it as
         * OrderDetailsBean.OrderListBean.OrderItmeListBean.
         */
        public static class OrderItmeListBean implements Serializable {
            private int itemType;
            /**
             * A String per item, unlike the order-level boolean afterSaleStatus.
             */
            private String afterSalesStatus;
            private String productName;
            /**
             * Exact price as BigDecimal. Any multiplication by productQuantity is left to callers:
             * for example, 12.50 multiplied by BigDecimal.valueOf(3) gives 37.50, and this class
             * computes no such value.
             */
            private BigDecimal productPrice;
            private int productQuantity;
            private String productPic;
            private int id;
            private int orderId;
            private String orderSn;
            private int productId;
            private String productBrand;
            private String productSn;
            private int productSkuId;
            private String productSkuCode;
            /**
             * productCategoryId is a long while the other ids are ints, so it must not be narrowed
             * to int when copied elsewhere.
             */
            private long productCategoryId;
            /**
             * int code that reads 0 when never set.
             */
            private int commentStatus;
            private String productAttrKey;
            private int activityId;

            public OrderItmeListBean() {
            }

            /**
             * Fills only picture, name and price. The other fields keep their defaults: the ints
             * at 0, productCategoryId at 0L and the remaining Strings null.
             */
            public OrderItmeListBean(String productPic, String productName, BigDecimal productPrice) {
                this.productPic = productPic;
                this.productName = productName;
                this.productPrice = productPrice;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getAfterSalesStatus() {
                return afterSalesStatus;
            }

            public void setAfterSalesStatus(String afterSalesStatus) {
                this.afterSalesStatus = afterSalesStatus;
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

            public int getProductQuantity() {
                return productQuantity;
            }

            public void setProductQuantity(int productQuantity) {
                this.productQuantity = productQuantity;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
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

            public int getProductSkuId() {
                return productSkuId;
            }

            public void setProductSkuId(int productSkuId) {
                this.productSkuId = productSkuId;
            }

            public String getProductSkuCode() {
                return productSkuCode;
            }

            public void setProductSkuCode(String productSkuCode) {
                this.productSkuCode = productSkuCode;
            }

            public long getProductCategoryId() {
                return productCategoryId;
            }

            public void setProductCategoryId(long productCategoryId) {
                this.productCategoryId = productCategoryId;
            }

            public int getCommentStatus() {
                return commentStatus;
            }

            public void setCommentStatus(int commentStatus) {
                this.commentStatus = commentStatus;
            }

            public String getProductAttrKey() {
                return productAttrKey;
            }

            public void setProductAttrKey(String productAttrKey) {
                this.productAttrKey = productAttrKey;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }
        }
    }

    /**
     * Static nested holder for one member head string, used by relateMemberDtos; it has the same
     * shape as OrderBean.RelateMemberDtosBean but is a different type.
     */
    public static class RelateMemberDtosBean implements Serializable {
        private String memberHead;

        public RelateMemberDtosBean() {
        }

        /**
         * Sets memberHead directly; the no-argument constructor leaves it null.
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

    /**
     * Offline shop details, also used as the field type of OrderBean.merchantOfflineShop, so
     * renaming or retyping a member here affects both beans.
     */
    public static class MerchantOfflineShopBean implements Serializable {
        private int id;
        private String name;
        private String address;
        private String province;
        private String city;
        private String area;
        private String phone;
        /**
         * Coordinates are kept as a single unparsed String.
         */
        private String longitudeAndLatitude;

        public MerchantOfflineShopBean() {
        }

        /**
         * Sets id, name, address and phone, while longitudeAndLatitude, province, city and area
         * stay null; code that reads coordinates from a shop built this way must handle null.
         */
        public MerchantOfflineShopBean(int id, String name, String address, String phone) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.phone = phone;
        }

        /**
         * Like the four-argument constructor but also sets longitudeAndLatitude; province, city
         * and area are still set only through their setters.
         */
        public MerchantOfflineShopBean(int id, String name, String address, String phone, String longitudeAndLatitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.phone = phone;
            this.longitudeAndLatitude = longitudeAndLatitude;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLongitudeAndLatitude() {
            return longitudeAndLatitude;
        }

        public void setLongitudeAndLatitude(String longitudeAndLatitude) {
            this.longitudeAndLatitude = longitudeAndLatitude;
        }
    }
}

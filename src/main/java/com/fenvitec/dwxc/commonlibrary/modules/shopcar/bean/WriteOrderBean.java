/*
 * Holds the data for filling in an order: computed amounts, per-store cart items, stored-value
 * cards, coupons, gift products, receiver addresses, invoice settings and the chosen address id.
 * The outer class and its nested types are read through getters. The only setters are in
 * CalcAmountBean, for four of its amounts, so those are the values a caller can adjust once the
 * object is filled. Every nested type is static and implements Serializable, so the whole tree can
 * pass through Java serialization, provided the shared UmsInvoiceBean type can too.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WriteOrderBean implements Serializable {
    /**
     * Totals for the order; CalcAmountBean shows which of them can be overwritten.
     */
    private WriteOrderBean.CalcAmountBean calcAmount;
    private int rightsCardStatus;
    /**
     * rightsCardAmount is a String, unlike the numeric totals in calcAmount, so combining them
     * needs a parse.
     */
    private String rightsCardAmount;
    /**
     * One entry per store, each holding that store's list of cart items.
     */
    private List<CartStoreListBean> cartStoreList;
    private int deliveryTypes;
    private StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    /**
     * Boxed Integer: if no value was filled in it is null, and unboxing it into an int throws
     * NullPointerException, so check for null before comparing.
     */
    private Integer fullReductionGiftFlag;
    private String fullReductionGiftStr;
    /**
     * Gift products as OmsFullReductionGiftProductDto entries; nothing here creates the list, so
     * it is null unless filled.
     */
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int invoiceLimit;
    private CouponDtoBean couponDto;
    private List<MemberReceiveAddressListBean> memberReceiveAddressList;
    /**
     * The selected address id is kept apart from memberReceiveAddressList; nothing here ties it to
     * one of that list's ids.
     */
    private int addressId;
    /**
     * A type from the shared bean package; serializing this object also requires UmsInvoiceBean to
     * be Serializable.
     */
    private UmsInvoiceBean umsInvoice;

    public WriteOrderBean.CalcAmountBean getCalcAmount() {
        return calcAmount;
    }

    public int getRightsCardStatus() {
        return rightsCardStatus;
    }

    public String getRightsCardAmount() {
        return rightsCardAmount;
    }

    public List<CartStoreListBean> getCartStoreList() {
        return cartStoreList;
    }

    public int getDeliveryTypes() {
        return deliveryTypes;
    }

    public StoredValueCardWrapperDtoBean getStoredValueCardWrapperDto() {
        return storedValueCardWrapperDto;
    }

    public Integer getFullReductionGiftFlag() {
        return fullReductionGiftFlag;
    }

    public String getFullReductionGiftStr() {
        return fullReductionGiftStr;
    }

    public List<OmsFullReductionGiftProductDto> getReductionGiftProductDtos() {
        return reductionGiftProductDtos;
    }

    public int getInvoiceLimit() {
        return invoiceLimit;
    }

    public CouponDtoBean getCouponDto() {
        return couponDto;
    }

    public List<MemberReceiveAddressListBean> getMemberReceiveAddressList() {
        return memberReceiveAddressList;
    }

    public int getAddressId() {
        return addressId;
    }

    public UmsInvoiceBean getUmsInvoice() {
        return umsInvoice;
    }

    /**
     * Stored-value card state: password-related Strings, the card list, the selected card ids and
     * their total amount, the selection and pay amount as Strings, and two SKU id lists.
     */
    public static class StoredValueCardWrapperDtoBean implements Serializable {
        private String isPayPassword;
        /**
         * Named enableCardList, but its elements are the nested DisableCardList type, not the
         * top-level EnableCardList class of this package. The two differ: for example, cardBalance
         * is a double here and a String there.
         */
        private List<DisableCardList> enableCardList;
        private List<Integer> selectCardIds;
        /**
         * Boxed Double, so it may be null. Summing doubles such as 0.1 + 0.2 gives
         * 0.30000000000000004, so exact money math should go through BigDecimal.
         */
        private Double selectCardAmount;
        private List<String> cardSkuIds;
        private String messagePassword;
        private String isSelect;
        private String payAmount;
        private List<String> skuIds;

        public String getIsPayPassword() {
            return isPayPassword;
        }

        public List<DisableCardList> getEnableCardList() {
            return enableCardList;
        }

        public List<Integer> getSelectCardIds() {
            return selectCardIds;
        }

        public Double getSelectCardAmount() {
            return selectCardAmount;
        }

        public List<String> getCardSkuIds() {
            return cardSkuIds;
        }

        public String getMessagePassword() {
            return messagePassword;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public List<String> getSkuIds() {
            return skuIds;
        }

        /**
         * One card entry: id, name, numeric balance, used amount as a String, selection flag,
         * validity window, type and two pictures.
         */
        public static class DisableCardList implements Serializable {
            private int id;
            private String cardName;
            /**
             * Primitive double balance; an absent value reads 0.0.
             */
            private double cardBalance;
            private String useAmount;
            private int isSelect;
            private String effectiveStartTime;
            private String effectiveEndTime;
            private int cardType;
            private String picDark;
            private String picBright;

            public int getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public double getCardBalance() {
                return cardBalance;
            }

            public String getUseAmount() {
                return useAmount;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getEffectiveStartTime() {
                return effectiveStartTime;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public int getCardType() {
                return cardType;
            }

            public String getPicDark() {
                return picDark;
            }

            public String getPicBright() {
                return picBright;
            }

        }
    }
    /**
     * Groups cart items by store: storeId and storeName identify the store, and list holds its
     * items.
     */
    public static class CartStoreListBean implements Serializable {
        private List<ListBean> list;
        private int storeId;
        private String storeName;

        public List<ListBean> getList() {
            return list;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * One cart item. This ListBean is a different class from WriteOrderRequestBean.ListBean,
         * although both have id, quantity, productMainCategoryId, activityId and activityFlag.
         * Turning one into the other means copying fields by hand, e.g. new
         * WriteOrderRequestBean.ListBean(item.getId(), item.getQuantity()).
         */
        public static class ListBean implements Serializable {
            private int productMainCategoryId;
            private int activityId;
            private int activityFlag;
            private int quantity;
            private int id;
            private int itemType;
            private String productPic;
            private String productName;
            private String productAttr;
            /**
             * The price is a String, and productSkuId is an int, while
             * WriteOrderRequestBean.ListBean identifies the SKU by a String skuCode.
             */
            private String price;
            private int productSkuId;

            public int getProductMainCategoryId() {
                return productMainCategoryId;
            }

            public int getActivityId() {
                return activityId;
            }

            public int getActivityFlag() {
                return activityFlag;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getId() {
                return id;
            }

            public int getItemType() {
                return itemType;
            }

            public String getProductPic() {
                return productPic;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductAttr() {
                return productAttr;
            }

            public String getPrice() {
                return price;
            }

            public int getProductSkuId() {
                return productSkuId;
            }

        }
    }
    /**
     * Wraps the coupon list; getCouponList returns the stored list directly.
     */
    public static class CouponDtoBean implements Serializable {
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        /**
         * One coupon's amount, thresholds, validity, type flags and pictures; it is the only
         * nested type in this class with constructors.
         */
        public static class CouponListBean implements Serializable {
            /**
             * The amount and the three condition thresholds are primitive doubles, so they read
             * 0.0 when absent and carry binary rounding; compare them with a tolerance or through
             * BigDecimal.valueOf.
             */
            private double amount;
            private double conditionSub;
            private double conditionSubIos;
            private double conditionTotal;
            private int conditionUnit;
            private int couponType;
            private String createTime;
            private String effectiveEndTime;
            private String effectiveStartTime;
            private int effectiveType;
            /**
             * Because these field names start with get, their getters are getGetInvalidDays and
             * getGetType; JavaBeans introspection maps those back to properties named
             * getInvalidDays and getType, matching the fields.
             */
            private int getInvalidDays;
            /**
             * getType is a boxed Integer and may be null, unlike the primitive int fields around
             * it.
             */
            private Integer getType;
            private int id;
            private int isDel;
            private int isSelect;
            private String name;
            private String picBright;
            private String picDark;
            private String platform;
            private int serviceType;
            private String subDateStr;
            private int useStatus;
            private int useType;

            /**
             * The no-arg constructor leaves every number 0 and every reference null.
             */
            public CouponListBean() {
            }

            /**
             * Takes all 23 fields in declaration order, where neighbours often share a type (four
             * doubles, then runs of ints and Strings), so swapped arguments compile without error.
             * For example, effectiveEndTime comes before effectiveStartTime, and passing them the
             * other way round silently stores each date in the other field.
             */
            public CouponListBean(double amount, double conditionSub, double conditionSubIos, double conditionTotal, int conditionUnit, int couponType, String createTime, String effectiveEndTime, String effectiveStartTime, int effectiveType, int getInvalidDays, Integer getType, int id, int isDel, int isSelect, String name, String picBright, String picDark, String platform, int serviceType, String subDateStr, int useStatus, int useType) {
                this.amount = amount;
                this.conditionSub = conditionSub;
                this.conditionSubIos = conditionSubIos;
                this.conditionTotal = conditionTotal;
                this.conditionUnit = conditionUnit;
                this.couponType = couponType;
                this.createTime = createTime;
                this.effectiveEndTime = effectiveEndTime;
                this.effectiveStartTime = effectiveStartTime;
                this.effectiveType = effectiveType;
                this.getInvalidDays = getInvalidDays;
                this.getType = getType;
                this.id = id;
                this.isDel = isDel;
                this.isSelect = isSelect;
                this.name = name;
                this.picBright = picBright;
                this.picDark = picDark;
                this.platform = platform;
                this.serviceType = serviceType;
                this.subDateStr = subDateStr;
                this.useStatus = useStatus;
                this.useType = useType;
            }

            public double getAmount() {
                return amount;
            }

            public double getConditionSub() {
                return conditionSub;
            }

            public double getConditionSubIos() {
                return conditionSubIos;
            }

            public double getConditionTotal() {
                return conditionTotal;
            }

            public int getConditionUnit() {
                return conditionUnit;
            }

            public int getCouponType() {
                return couponType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public String getEffectiveStartTime() {
                return effectiveStartTime;
            }

            public int getEffectiveType() {
                return effectiveType;
            }

            public int getGetInvalidDays() {
                return getInvalidDays;
            }

            public Integer getGetType() {
                return getType;
            }

            public int getId() {
                return id;
            }

            public int getIsDel() {
                return isDel;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getName() {
                return name;
            }

            public String getPicBright() {
                return picBright;
            }

            public String getPicDark() {
                return picDark;
            }

            public String getPlatform() {
                return platform;
            }

            public int getServiceType() {
                return serviceType;
            }

            public String getSubDateStr() {
                return subDateStr;
            }

            public int getUseStatus() {
                return useStatus;
            }

            public int getUseType() {
                return useType;
            }
        }
    }
    /**
     * A saved receiver address with defaultStatus as an int flag. Its fields are province, city,
     * region, detailAddress, name and phoneNumber, while WriteAdressBean uses receiverProvince
     * through receiverPhone, so copying between them needs a field-by-field mapping.
     */
    public static class MemberReceiveAddressListBean implements Serializable {
        private int defaultStatus;
        private int id;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
        private String name;
        private String phoneNumber;
        private String tag;

        public int getDefaultStatus() {
            return defaultStatus;
        }

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getTag() {
            return tag;
        }

    }
    /**
     * Order totals in mixed types: promotionAmount is a String; totalAmount, freightAmount and
     * payAmount are doubles; the full-reduction amount, coupon count, coupon amount and
     * exchange-discount amount are BigDecimals. Combining them needs a conversion, e.g.
     * BigDecimal.valueOf(getPayAmount()) before subtracting getCouponAmount().
     */
    public static class CalcAmountBean implements Serializable {
        private String promotionAmount;
        /**
         * BigDecimal fields are null when absent, and equals also compares scale: new
         * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo returns 0.
         */
        private BigDecimal fullReductionAmount;
        private double totalAmount;
        private double freightAmount;
        private BigDecimal couponCount;
        private BigDecimal couponAmount;
        private BigDecimal exchangeDisCountAmount;
        private double payAmount;

        public String getPromotionAmount() {
            return promotionAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public BigDecimal getFullReductionAmount() {
            return fullReductionAmount;
        }

        public BigDecimal getExchangeDisCountAmount() {
            return exchangeDisCountAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public BigDecimal getCouponCount() {
            return couponCount;
        }

        public BigDecimal getCouponAmount() {
            return couponAmount;
        }

        /**
         * The four setters only store their argument and none recomputes another total. After
         * setCouponAmount, payAmount keeps its earlier value (e.g. it stays 100.0 with a coupon of
         * 10 applied) until setPayAmount is called.
         */
        public void setFullReductionAmount(BigDecimal fullReductionAmount) {
            this.fullReductionAmount = fullReductionAmount;
        }

        public void setCouponCount(BigDecimal couponCount) {
            this.couponCount = couponCount;
        }

        public void setCouponAmount(BigDecimal couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

    }
}

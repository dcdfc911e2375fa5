/*
 * Models a whole cart as a tree: the root holds a list of stores and a total, each store holds
 * activity groups, and each group holds lists of items plus one single item. Data flows from the
 * root down through three nested static classes: CartStoreDtoList, its CartStoreActivityList and
 * that class's ListBean. Each level is reached only through the getters of the level above. All
 * four classes are plain Serializable holders with getters and setters and no checks, so any list
 * may be null until set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShoppingCarDataBean2 implements Serializable {
    /**
     * Holds the stores in the order given; the getter returns this same list, so adding or
     * removing stores through it changes this bean.
     */
    private List<CartStoreDtoList> cartStoreDtoList;
    /**
     * The total is a String, not a number, so it must be parsed before use, for example new
     * BigDecimal("12.50"); a null or non-numeric value would make that parse throw.
     */
    private String totalAmount;

    public List<CartStoreDtoList> getCartStoreDtoList() {
        return cartStoreDtoList;
    }

    public void setCartStoreDtoList(List<CartStoreDtoList> cartStoreDtoList) {
        this.cartStoreDtoList = cartStoreDtoList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * One store in the cart. Its activity groups are the only route to that store's items, since
     * this class has no item list of its own.
     */
    public static class CartStoreDtoList implements Serializable {
        private List<CartStoreActivityList> cartStoreActivityList;
        /**
         * An int id, while ListBean keeps storeId as a String.
         */
        private int storeId;
        private String storeName;
        /**
         * A boolean that defaults to false; items track selection separately through an int
         * selectStatus.
         */
        private boolean select_shop;

        public List<CartStoreActivityList> getCartStoreActivityList() {
            return cartStoreActivityList;
        }

        public void setCartStoreActivityList(List<CartStoreActivityList> cartStoreActivityList) {
            this.cartStoreActivityList = cartStoreActivityList;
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

        public boolean isSelect_shop() {
            return select_shop;
        }

        public void setSelect_shop(boolean select_shop) {
            this.select_shop = select_shop;
        }

        /**
         * One activity group inside a store. It can hold regular items, gift items and a single
         * exchange item, all of the same ListBean type, along with the activity's type, id and
         * text fields.
         */
        public static class CartStoreActivityList implements Serializable {
            /**
             * The regular items of this group; null until set, so loops over it need a null check.
             */
            private List<ListBean> resOmsCartItemDtoList;
            /**
             * A single item rather than a list, so a group carries at most one exchange item here;
             * it is null when none is set.
             */
            private ListBean exchangeCartItemDto;
            /**
             * Spelled activiey in the field and its accessors; the item's own activityType and
             * activityid are separate fields, and this class does not keep them in step.
             */
            private int activieyType;
            private int activieyId;
            /**
             * Free text kept as given, with no formatting here.
             */
            private String fullDiscountStr;
            /**
             * An int flag that defaults to 0, kept apart from exchangeStr and exchangeCartItemDto;
             * nothing here ties the flag to whether an exchange item is present.
             */
            private int exchangeFlag;
            /**
             * Like fullDiscountStr, a plain string stored and returned unchanged.
             */
            private String exchangeStr;
            /**
             * Gift items use the same ListBean type as regular items, so the item class alone does
             * not tell a gift from a regular item; the list it sits in does.
             */
            private List<ListBean> giftCartItemDtoList;

            public List<ListBean> getResOmsCartItemDtoList() {
                return resOmsCartItemDtoList;
            }

            public void setResOmsCartItemDtoList(List<ListBean> resOmsCartItemDtoList) {
                this.resOmsCartItemDtoList = resOmsCartItemDtoList;
            }

            public ListBean getExchangeCartItemDto() {
                return exchangeCartItemDto;
            }

            public void setExchangeCartItemDto(ListBean exchangeCartItemDto) {
                this.exchangeCartItemDto = exchangeCartItemDto;
            }

            public int getActivieyType() {
                return activieyType;
            }

            public void setActivieyType(int activieyType) {
                this.activieyType = activieyType;
            }

            public int getActivieyId() {
                return activieyId;
            }

            public void setActivieyId(int activieyId) {
                this.activieyId = activieyId;
            }

            public String getFullDiscountStr() {
                return fullDiscountStr;
            }

            public void setFullDiscountStr(String fullDiscountStr) {
                this.fullDiscountStr = fullDiscountStr;
            }

            public int getExchangeFlag() {
                return exchangeFlag;
            }

            public void setExchangeFlag(int exchangeFlag) {
                this.exchangeFlag = exchangeFlag;
            }

            public String getExchangeStr() {
                return exchangeStr;
            }

            public void setExchangeStr(String exchangeStr) {
                this.exchangeStr = exchangeStr;
            }

            public List<ListBean> getGiftCartItemDtoList() {
                return giftCartItemDtoList;
            }

            public void setGiftCartItemDtoList(List<ListBean> giftCartItemDtoList) {
                this.giftCartItemDtoList = giftCartItemDtoList;
            }

            /**
             * One cart item inside an activity group, and a separate class from
             * ShoppingCarDataBean.ListBean. It adds deliveryMode, minOrderNum and publishStatus,
             * lacks timeFlag, useTime, activityFlag and content, and uses int for id and
             * activityid. An object of one class therefore cannot be assigned to the other, and
             * values move between them only by copying fields.
             */
            public static class ListBean implements Serializable {
                /**
                 * A plain int, so an unset id reads as 0 rather than null.
                 */
                private int id;
                private String memberId;
                private String memberNickname;
                private String productBrand;
                private String productCategoryId;
                private int productId;
                private String productSn;
                private String productName;
                private String productSubTitle;
                private String productPic;
                private int productSkuId;
                private String productSkuCode;
                /**
                 * Quantity, stock and minOrderNum are independent ints; nothing here checks that
                 * quantity is at least minOrderNum or at most stock, so 0 is stored as readily as
                 * 5.
                 */
                private int quantity;
                private String productAttrKey;
                private String productAttr;
                /**
                 * Kept as a raw string; this class does not split it into key and value pairs.
                 */
                private String spData;
                /**
                 * publicStatus and publishStatus are separate ints, so setting one leaves the
                 * other at its own value.
                 */
                private int publicStatus;
                private String storeName;
                /**
                 * A String here, unlike the int storeId on CartStoreDtoList, so matching an item
                 * to its store needs a conversion, for example "7" to 7.
                 */
                private String storeId;
                private String deleteStatus;
                private int attrType;
                /**
                 * Selection is stored as an int; any item whose status was never set reads as 0.
                 */
                private int selectStatus;
                private int activityType;
                /**
                 * A plain int, so a missing activity id reads as 0 and cannot be told apart from a
                 * real 0.
                 */
                private int activityid;
                private int stock;
                /**
                 * An exact decimal type, but null until set, so price times quantity needs a null
                 * check first; for example, 2.50 multiplied by 3 gives 7.50.
                 */
                private BigDecimal price;
                /**
                 * Delivery mode is free text, and this class does not restrict its values.
                 */
                private String deliveryMode;
                private int minOrderNum;
                private int publishStatus;
                /**
                 * The only boxed number in this class, so null marks a flag that was never set;
                 * the time bounds that follow are strings with no parsing here.
                 */
                private Integer timeLimitFlag;
                private String timeLimitStartTime;
                private String timeLimitEndTime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getMemberId() {
                    return memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getMemberNickname() {
                    return memberNickname;
                }

                public void setMemberNickname(String memberNickname) {
                    this.memberNickname = memberNickname;
                }

                public String getProductBrand() {
                    return productBrand;
                }

                public void setProductBrand(String productBrand) {
                    this.productBrand = productBrand;
                }

                public String getProductCategoryId() {
                    return productCategoryId;
                }

                public void setProductCategoryId(String productCategoryId) {
                    this.productCategoryId = productCategoryId;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getProductSn() {
                    return productSn;
                }

                public void setProductSn(String productSn) {
                    this.productSn = productSn;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductSubTitle() {
                    return productSubTitle;
                }

                public void setProductSubTitle(String productSubTitle) {
                    this.productSubTitle = productSubTitle;
                }

                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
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

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getProductAttrKey() {
                    return productAttrKey;
                }

                public void setProductAttrKey(String productAttrKey) {
                    this.productAttrKey = productAttrKey;
                }

                public String getProductAttr() {
                    return productAttr;
                }

                public void setProductAttr(String productAttr) {
                    this.productAttr = productAttr;
                }

                public String getSpData() {
                    return spData;
                }

                public void setSpData(String spData) {
                    this.spData = spData;
                }

                public int getPublicStatus() {
                    return publicStatus;
                }

                public void setPublicStatus(int publicStatus) {
                    this.publicStatus = publicStatus;
                }

                public String getStoreName() {
                    return storeName;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public String getStoreId() {
                    return storeId;
                }

                public void setStoreId(String storeId) {
                    this.storeId = storeId;
                }

                public String getDeleteStatus() {
                    return deleteStatus;
                }

                public void setDeleteStatus(String deleteStatus) {
                    this.deleteStatus = deleteStatus;
                }

                public int getAttrType() {
                    return attrType;
                }

                public void setAttrType(int attrType) {
                    this.attrType = attrType;
                }

                public int getSelectStatus() {
                    return selectStatus;
                }

                public void setSelectStatus(int selectStatus) {
                    this.selectStatus = selectStatus;
                }

                public int getActivityType() {
                    return activityType;
                }

                public void setActivityType(int activityType) {
                    this.activityType = activityType;
                }

                public int getActivityid() {
                    return activityid;
                }

                public void setActivityid(int activityid) {
                    this.activityid = activityid;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
                }

                public String getDeliveryMode() {
                    return deliveryMode;
                }

                public void setDeliveryMode(String deliveryMode) {
                    this.deliveryMode = deliveryMode;
                }

                public int getMinOrderNum() {
                    return minOrderNum;
                }

                public void setMinOrderNum(int minOrderNum) {
                    this.minOrderNum = minOrderNum;
                }

                public int getPublishStatus() {
                    return publishStatus;
                }

                public void setPublishStatus(int publishStatus) {
                    this.publishStatus = publishStatus;
                }

                public Integer getTimeLimitFlag() {
                    return timeLimitFlag;
                }

                public void setTimeLimitFlag(Integer timeLimitFlag) {
                    this.timeLimitFlag = timeLimitFlag;
                }

                public String getTimeLimitStartTime() {
                    return timeLimitStartTime;
                }

                public void setTimeLimitStartTime(String timeLimitStartTime) {
                    this.timeLimitStartTime = timeLimitStartTime;
                }

                public String getTimeLimitEndTime() {
                    return timeLimitEndTime;
                }

                public void setTimeLimitEndTime(String timeLimitEndTime) {
                    this.timeLimitEndTime = timeLimitEndTime;
                }
            }
        }
    }
}

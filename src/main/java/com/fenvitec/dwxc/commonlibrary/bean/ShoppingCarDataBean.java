/*
 * Models one store's share of a shopping cart: the store id and name, its items, coupons and
 * activity groups, a coupon flag, a selection flag and a remark. Items are nested ListBean
 * objects. CartStoreActivityList groups a list of those same ListBean objects under an activity
 * type, so one item type serves both the flat list and the grouped view. Every class here is a
 * plain holder with getters and setters and no logic. All of them implement Serializable, so a
 * non-null coupon list whose elements are not serializable would make serialization throw
 * NotSerializableException.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShoppingCarDataBean implements Serializable {
    /**
     * Held as an int here, while ListBean keeps its own storeId as a String, so comparing the two
     * needs a conversion, for example 12 against "12".
     */
    private int storeId;
    private String storeName;
    /**
     * The setter stores the given list itself and the getter returns it, so edits made through
     * either reference show in this bean; a list never set is null.
     */
    private List<ShoppingCarDataBean.ListBean> list;
    /**
     * The element type CouponBean is defined outside this class; the list is null until set.
     */
    private List<CouponBean> couponList;
    private List<CartStoreActivityList> cartStoreActivityList;
    /**
     * An int flag, not a boolean; it starts at 0, and this class gives no meaning to any other
     * value.
     */
    private int isCoupon;
    /**
     * Defaults to false; its accessors are isSelect_shop and setSelect_shop, matching the
     * underscore in the field name.
     */
    private boolean select_shop;
    /**
     * Null until set; nothing here trims or limits it.
     */
    private String remark;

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

    public List<ShoppingCarDataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ShoppingCarDataBean.ListBean> list) {
        this.list = list;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<CartStoreActivityList> getCartStoreActivityList() {
        return cartStoreActivityList;
    }

    public void setCartStoreActivityList(List<CartStoreActivityList> cartStoreActivityList) {
        this.cartStoreActivityList = cartStoreActivityList;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public boolean isSelect_shop() {
        return select_shop;
    }

    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * One cart item. It carries its own store id and name, so an item keeps those values even when
     * it is read apart from this store bean.
     */
    public static class ListBean implements Serializable {
        /**
         * Declared ahead of the other fields, with its accessors placed right after it; field
         * order here has no effect on behavior.
         */
        private boolean timeFlag;

        public boolean isTimeFlag() {
            return timeFlag;
        }

        public void setTimeFlag(boolean timeFlag) {
            this.timeFlag = timeFlag;
        }

        private String spData;
        private String productAttrKey;
        /**
         * A plain int with no bounds check, so zero or negative counts are stored as given.
         */
        private int quantity;
        /**
         * Selection is an int here, unlike the outer boolean select_shop, so the two are set
         * through different types.
         */
        private int selectStatus;
        private int productSkuId;
        /**
         * A long, so it can hold values beyond the int range, for example 3000000000, which an int
         * cannot; it starts at 0.
         */
        private long useTime;
        private int productId;
        /**
         * Integer, so null means not provided, while 0 is a separate set value; the start and end
         * times below are plain strings with no parsing here.
         */
        private Integer timeLimitFlag;
        private String timeLimitStartTime;
        private String timeLimitEndTime;
        /**
         * Stock and quantity are separate ints, and nothing here checks quantity against stock.
         */
        private int stock;
        private int publicStatus;
        /**
         * A boxed Integer that is null until set, so unboxing it into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String activityFlag;
        private String productName;
        /**
         * BigDecimal keeps exact decimal amounts, but it starts null, so price arithmetic must
         * check for null first.
         */
        private BigDecimal price;
        private String content;
        private String storeId;
        private String memberId;
        private String memberNickname;
        private String productBrand;
        private String productCategoryId;
        private String productSn;
        private String productSubTitle;
        private String productPic;
        private String productSkuCode;
        private String productAttr;
        private String storeName;
        private int activityType;
        /**
         * Kept as a String, although several other status fields here are ints.
         */
        private String deleteStatus;
        private int attrType;
        /**
         * Boxed and nullable, and spelled activityid with a lowercase i; activityType beside it is
         * a plain int that defaults to 0.
         */
        private Integer activityid;

        public String getSpData() {
            return spData;
        }

        public void setSpData(String spData) {
            this.spData = spData;
        }

        public String getProductAttrKey() {
            return productAttrKey;
        }

        public void setProductAttrKey(String productAttrKey) {
            this.productAttrKey = productAttrKey;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(int selectStatus) {
            this.selectStatus = selectStatus;
        }

        public int getProductSkuId() {
            return productSkuId;
        }

        public void setProductSkuId(int productSkuId) {
            this.productSkuId = productSkuId;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getPublicStatus() {
            return publicStatus;
        }

        public void setPublicStatus(int publicStatus) {
            this.publicStatus = publicStatus;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(String activityFlag) {
            this.activityFlag = activityFlag;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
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

        public String getProductSn() {
            return productSn;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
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

        public String getProductSkuCode() {
            return productSkuCode;
        }

        public void setProductSkuCode(String productSkuCode) {
            this.productSkuCode = productSkuCode;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public void setProductAttr(String productAttr) {
            this.productAttr = productAttr;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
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

        public Integer getActivityid() {
            return activityid;
        }

        public void setActivityid(Integer activityid) {
            this.activityid = activityid;
        }
    }

    /**
     * Groups items under one activity type; its item list uses the same ListBean as the outer
     * list, so one item object can appear in both.
     */
    public static class CartStoreActivityList implements Serializable {
        private List<ListBean> resOmsCartItemDtoList;
        /**
         * The field is spelled activiey, and the accessors follow that spelling, so code must call
         * getActivieyType.
         */
        private int activieyType;

        public List<ListBean> getResOmsCartItemDtoList() {
            return resOmsCartItemDtoList;
        }

        public void setResOmsCartItemDtoList(List<ListBean> resOmsCartItemDtoList) {
            this.resOmsCartItemDtoList = resOmsCartItemDtoList;
        }

        public int getActivieyType() {
            return activieyType;
        }

        public void setActivieyType(int activieyType) {
            this.activieyType = activieyType;
        }
    }
}

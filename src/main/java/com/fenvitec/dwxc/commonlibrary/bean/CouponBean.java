/*
 * Describes one coupon: its status and type codes, its face amount and condition thresholds as
 * BigDecimal, validity times and pictures as strings, linked products as RelationProductListBean
 * entries, and several selection and receivable flags. Every field is private with plain accessors
 * and no validation, so it holds exactly what was set or passed to a constructor. The class and
 * its nested product bean both implement Serializable, and toString prints every field.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing Serializable lets instances pass through Java serialization; the nested product
 * bean implements it too, which a non-empty relationProductList needs.
 */
public class CouponBean implements Serializable {

    /**
     * useStatus : 2
     * couponType : 0
     * isReceived : 0
     * amount : 3.00
     * conditionSub : 0.00
     * conditionTotal : 20.00
     * id : 2
     * name : bb
     * productCategoryName : 多个指定分类
     * useType : 3
     * serviceType : 2
     * isSelect :1   0 未选中    1选中
     * conditionUnit : 1 无条件  2 满 1      新人不持有两张
     * subDateStr : 购物券满1000扣1000
     */


    private int useStatus;
    private int couponType;
    private int isReceived;
    /**
     * BigDecimal keeps exact decimal amounts and their scale, so the sample 3.00 stays 3.00;
     * BigDecimal.equals treats 3.00 and 3.0 as different, while compareTo treats them as equal.
     */
    private BigDecimal amount;
    private BigDecimal conditionSub;
    /**
     * Together with conditionSub, follows the sample's pairing of 0.00 and 20.00; this class never
     * compares either one against amount.
     */
    private BigDecimal conditionTotal;
    /**
     * Validity times are raw strings; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String effectiveEndTime;
    private String effectiveStartTime;
    private int id;
    private String name;
    private String productCategoryName;
    private int useType;
    /**
     * Null until it is set or passed in; the getter returns the same reference, so callers can
     * change the list in place.
     */
    private List<RelationProductListBean> relationProductList;
    private String icon;
    private String picBright;
    private String picDark;
    private int serviceType;
    /**
     * isSelect and selectStatus are separate fields, and setting one leaves the other unchanged,
     * so code that reads selection must use the same field that set it.
     */
    private int isSelect;
    private int conditionUnit;
    private String subDateStr;
    private int selectStatus;//是否被选中   0  未选中  1  选中
    /**
     * Boxed Integer, so unlike the int flags it can be null, for example after the no-arg
     * constructor or when null is passed in.
     */
    private Integer isCoupon;//是否可领取,0-不可领取，1-可领取

    /**
     * Prints every field with string values in quotes, so a null string shows as 'null' in quotes;
     * the product list shows each RelationProductListBean in Object's default class-and-hash form,
     * since that class has no toString.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "getStatus=" + getStatus +
                ", useStatus=" + useStatus +
                ", couponType=" + couponType +
                ", isReceived=" + isReceived +
                ", selectStatus=" + selectStatus +
                ", isCoupon=" + isCoupon +
                ", amount=" + amount +
                ", conditionSub=" + conditionSub +
                ", conditionTotal=" + conditionTotal +
                ", effectiveEndTime='" + effectiveEndTime + '\'' +
                ", effectiveStartTime='" + effectiveStartTime + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", useType=" + useType +
                ", relationProductList=" + relationProductList +
                ", icon='" + icon + '\'' +
                ", picBright='" + picBright + '\'' +
                ", picDark='" + picDark + '\'' +
                ", serviceType=" + serviceType +
                ", isSelect=" + isSelect +
                ", conditionUnit=" + conditionUnit +
                ", subDateStr='" + subDateStr + '\'' +
                '}';
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Leaves every int field at 0 and every reference field null, for the setters to fill
     * afterwards.
     */
    public CouponBean() {

    }

    /**
     * Copies each argument into its matching field; getStatus has no parameter and stays 0, and
     * the list is stored as the same reference, so later changes to the caller's list show
     * through.
     */
    public CouponBean(int useStatus, int couponType, int isReceived, Integer isCoupon, BigDecimal amount, BigDecimal conditionSub, BigDecimal conditionTotal, String effectiveEndTime, String effectiveStartTime, int id, String name, String productCategoryName, int useType, List<RelationProductListBean> relationProductList, String icon, String picBright, String picDark, int serviceType, int isSelect, int conditionUnit, String subDateStr) {
        this.useStatus = useStatus;
        this.couponType = couponType;
        this.isReceived = isReceived;
        this.selectStatus = selectStatus;
        this.isCoupon = isCoupon;
        this.amount = amount;
        this.conditionSub = conditionSub;
        this.conditionTotal = conditionTotal;
        this.effectiveEndTime = effectiveEndTime;
        this.effectiveStartTime = effectiveStartTime;
        this.id = id;
        this.name = name;
        this.productCategoryName = productCategoryName;
        this.useType = useType;
        this.relationProductList = relationProductList;
        this.icon = icon;
        this.picBright = picBright;
        this.picDark = picDark;
        this.serviceType = serviceType;
        this.isSelect = isSelect;
        this.conditionUnit = conditionUnit;
        this.subDateStr = subDateStr;

    }


    public String getSubDateStr() {
        return subDateStr;
    }

    /**
     * Reads the getStatus field; the doubled prefix follows from the field's own name.
     */
    public int getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(int getStatus) {
        this.getStatus = getStatus;
    }

    public Integer getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(Integer isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Declared after the methods that use it, which Java allows; it is independent of isCoupon,
     * and toString prints both.
     */
    private int getStatus;//是否可领取,0-不可领取，1-可领取

    public void setSubDateStr(String subDateStr) {
        this.subDateStr = subDateStr;
    }

    public int getConditionUnit() {
        return conditionUnit;
    }

    public void setConditionUnit(int conditionUnit) {
        this.conditionUnit = conditionUnit;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getPicBright() {
        return picBright;
    }

    public void setPicBright(String picBright) {
        this.picBright = picBright;
    }

    public String getPicDark() {
        return picDark;
    }

    public void setPicDark(String picDark) {
        this.picDark = picDark;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getConditionSub() {
        return conditionSub;
    }

    public void setConditionSub(BigDecimal conditionSub) {
        this.conditionSub = conditionSub;
    }

    public BigDecimal getConditionTotal() {
        return conditionTotal;
    }

    public void setConditionTotal(BigDecimal conditionTotal) {
        this.conditionTotal = conditionTotal;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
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

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public List<RelationProductListBean> getRelationProductList() {
        return relationProductList;
    }

    public void setRelationProductList(List<RelationProductListBean> relationProductList) {
        this.relationProductList = relationProductList;
    }

    /**
     * Serializable like its outer class; holds one linked product's description, id, name,
     * productPic string and price.
     */
    public static class RelationProductListBean implements Serializable {
        private String productDescription;
        private int productId;
        private String productName;
        private String productPic;
        /**
         * A double, unlike the coupon's BigDecimal amounts, so a price such as 0.1 is held as the
         * nearest binary value rather than exactly.
         */
        private double productPrice;

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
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

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }
    }
}

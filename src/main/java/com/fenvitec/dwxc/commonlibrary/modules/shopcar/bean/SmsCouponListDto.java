/*
 * Holds one coupon's display and rule data as plain fields with getters and setters and no logic;
 * SaveOrderBean carries a list of these in reductionGiftCouponDtos. Ints read 0 and Strings read
 * null until set, and each getter returns the stored value as is.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

public class SmsCouponListDto {
    /**
     * amount and conditionSub are ints, while conditionSubIos carries a related value as a String;
     * nothing here keeps them in step, so setting one leaves the others unchanged.
     */
    private int amount;//优惠券金额
    private int conditionSub;//减金额
    private String conditionSubIos;//减金额转分
    private int conditionTotal;//优惠券生效限制范围
    private int conditionUnit;//使用限制范围单位
    /**
     * A plain int with no enum behind it, so values beyond those named in the comment are stored
     * unchanged.
     */
    private int couponType;//券类型 1:满减券  2.折扣券
    /**
     * Start and end dates are kept as Strings and never parsed or compared here, so a start later
     * than the end is stored as given.
     */
    private String effectiveEndTime;//有效日期 - 结束日期
    private String effectiveStartTime;//有效日期 - 开始日期
    private String icon;//优惠券图标
    private int id;//优惠券id
    /**
     * isReceived and isSelect are int flags rather than booleans; any value is stored as given,
     * and an unset flag reads 0.
     */
    private int isReceived;//1已领取
    private int isSelect;//1选中
    private String name;//优惠券名称
    private String picBright;//优惠券内页背景图片 - 亮色（选中状态）
    private String picDark;//优惠券内页背景图片-暗色（未选中状态）
    private String productCategoryName;//产品名称
    private int serviceType;//订单服务类型
    private int useStatus;//是否生鲜券
    private int useType;//使用类型

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getConditionSub() {
        return conditionSub;
    }

    public void setConditionSub(int conditionSub) {
        this.conditionSub = conditionSub;
    }

    public String getConditionSubIos() {
        return conditionSubIos;
    }

    public void setConditionSubIos(String conditionSubIos) {
        this.conditionSubIos = conditionSubIos;
    }

    public int getConditionTotal() {
        return conditionTotal;
    }

    public void setConditionTotal(int conditionTotal) {
        this.conditionTotal = conditionTotal;
    }

    public int getConditionUnit() {
        return conditionUnit;
    }

    public void setConditionUnit(int conditionUnit) {
        this.conditionUnit = conditionUnit;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * Stores the flag with no range check, so a caller can store 2 or -1 here as well as 0 or 1.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}

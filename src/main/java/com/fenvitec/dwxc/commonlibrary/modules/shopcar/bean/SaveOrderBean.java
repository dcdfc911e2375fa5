/*
 * Holds an order submission as plain mutable state: a top-level record plus nested records for
 * order lines, coupons and stored-value cards, each reached only through getters and setters with
 * no validation or derived values. Callers fill the bean through setters in any order and read it
 * back through getters. Each list, map and BigDecimal getter returns the stored reference, so
 * changes made to a returned list show up in the bean. Primitive fields read 0 until set, while
 * boxed, String, list, map and BigDecimal fields read null, except useIntegration, whose getter
 * turns null into 0. Some fields are reached through accessors whose names differ from the field,
 * and toString prints each list through its elements' own toString.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaveOrderBean {
    private int memberReceiveAddressId;  //收货地址
    private int payType;  //支付方式
    private int tag;  //来源标识  1立即购买  2购物车购买
    /**
     * Order lines as ListBean entries; each one carries its own note and delivery way, separate
     * from the order-level note and orderDeliveryType fields below.
     */
    private List<ListBean> list;
    /**
     * Boxed so it can stay null until set. getUseIntegration reads 0 while it is still null.
     */
    private Integer useIntegration;  //是否使用积分
    private int invoiceId;  //选择发票id
    private int invoiceType;   //选择发票 0：无发票 1：发票
    private String note;   //备注
    /**
     * Declared as ArrayList rather than List, so setCouponIdList accepts only an ArrayList; a List
     * from Arrays.asList or List.of must be copied into a new ArrayList first.
     */
    private ArrayList<Integer> couponIdList;   //优惠券
    private int recipesId;  //处方id
    private int mainCategoryId;   //服务项目id
    private int activityId;//平台活动id
    private int activityFlag;
    private int ontrailOrderId;//追踪订单id
    private int priceType;//订单类型 1：正常用户购买订单  2：专业人员代购订单
    /**
     * Boxed, so null means never set, which stays distinct from the 0 value named in the comment.
     */
    private Integer openGroupFlag;//0：直接购买生成的拼团 1：开团人分享接龙生成的拼团
    /**
     * Boxed like openGroupFlag, so an unset parent order reads null rather than 0.
     */
    private Integer parentOrderId;//拼团父订单id
    /**
     * Long rather than int, so ids beyond the int range fit; this field and crowdFundingGradingId
     * stay null until set.
     */
    private Long crowdFundingId;//众筹id
    private Long crowdFundingGradingId;//众筹阶梯id
    /**
     * BigDecimal keeps decimal amounts exact, but this field and fullReductionAmount are null
     * until set, so any arithmetic on them has to check for null first.
     */
    private BigDecimal exchangeAmount;//金额兑换
    private BigDecimal fullReductionAmount;//满减优惠金额
    /**
     * Holds one OmsFullReductionGiftProductDto, not a list, while reductionGiftProductDtos below
     * holds a list of the same type.
     */
    private OmsFullReductionGiftProductDto reductionExchangeProductDtos;//金额兑换礼品,大额兑换礼品提交

    /**
     * Elements are SmsCouponListDto, the coupon record defined in SmsCouponListDto.java.
     */
    private List<SmsCouponListDto> reductionGiftCouponDtos;//满减赠送礼券

    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos;//满减赠送礼品

    /**
     * Typed with WriteOrderBean's nested coupon class, not the CouponListBean nested in this
     * class, so a list of this class's CouponListBean cannot be passed to setCouponList.
     */
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> couponList; //优惠券提交
    /**
     * Delivery choice kept as a String, while ListBean.way stores the same choice as an int, so
     * comparing the two needs a conversion.
     */
    private String orderDeliveryType;//0 快递配送 1 线下自提
    /**
     * Exposed only as getOfflineShipId/setOfflineShipId and labelled offlineShipId in toString,
     * though the field itself is offlineShopId.
     */
    private String offlineShopId;//配送自提点id
    /**
     * Card balances and amounts inside each entry are Strings, so any total across cards must
     * parse them.
     */
    private List<StoredValueCardList> storedValueCardList;//储值卡支付列表
    /**
     * String ids, unlike the Integer ids in couponIdList.
     */
    private List<String> cardSkuIds;
    private int orderType;//常规配送 social 互动配送
    /**
     * Read and written by two accessor pairs, getPickUpTime/setPickUpTime and
     * getPackUpTime/setPackUpTime; both touch this one field, so whichever setter runs last wins.
     */
    private String pickUpTime;//自提时间
    /**
     * Dates are kept as plain strings; nothing in this class parses or orders them.
     */
    private List<String> planSelectDateList;//定时达日期
    private int planType;//0-正常,1-定时达 2-通用提货券 3-分期
    /**
     * phaseNum, planNum and phaseQuantity are all Strings, so numeric comparison or arithmetic on
     * them needs parsing first.
     */
    private String phaseNum;//第几期
    private String planNum;//计划单号
    private String phaseQuantity;//期数
    /**
     * Untyped map; values come back as Object and the reader must cast them.
     */
    private Map<String,Object> suitableResult;//适用规则

    /**
     * Reads the same field as getPickUpTime, so the two getters always return the same value.
     */
    public String getPackUpTime() {
        return pickUpTime;
    }

    /**
     * Writes the same field as setPickUpTime.
     */
    public void setPackUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public List<String> getPlanSelectDateList() {
        return planSelectDateList;
    }

    public void setPlanSelectDateList(List<String> planSelectDateList) {
        this.planSelectDateList = planSelectDateList;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public String getPhaseNum() {
        return phaseNum;
    }

    public void setPhaseNum(String phaseNum) {
        this.phaseNum = phaseNum;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getPhaseQuantity() {
        return phaseQuantity;
    }

    public void setPhaseQuantity(String phaseQuantity) {
        this.phaseQuantity = phaseQuantity;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as null and String fields
        // are wrapped in single quotes; for example note "gift" prints note='gift', and an unset
        // note prints note='null'. List fields print through their elements' own toString, so
        // ListBean and StoredValueCardList entries appear in their own formats.
        return "SaveOrderBean{" +
                "memberReceiveAddressId=" + memberReceiveAddressId +
                ", payType=" + payType +
                ", tag=" + tag +
                ", list=" + list +
                ", useIntegration=" + useIntegration +
                ", invoiceId=" + invoiceId +
                ", invoiceType=" + invoiceType +
                ", note='" + note + '\'' +
                ", couponIdList=" + couponIdList +
                ", recipesId=" + recipesId +
                ", mainCategoryId=" + mainCategoryId +
                ", activityId=" + activityId +
                ", activityFlag=" + activityFlag +
                ", ontrailOrderId=" + ontrailOrderId +
                ", priceType=" + priceType +
                ", openGroupFlag=" + openGroupFlag +
                ", parentOrderId=" + parentOrderId +
                ", crowdFundingId=" + crowdFundingId +
                ", crowdFundingGradingId=" + crowdFundingGradingId +
                ", exchangeAmount=" + exchangeAmount +
                ", fullReductionAmount=" + fullReductionAmount +
                ", reductionExchangeProductDtos=" + reductionExchangeProductDtos +
                ", reductionGiftCouponDtos=" + reductionGiftCouponDtos +
                ", reductionGiftProductDtos=" + reductionGiftProductDtos +
                ", couponList=" + couponList +
                ", orderDeliveryType='" + orderDeliveryType + '\'' +
                ", offlineShipId='" + offlineShopId + '\'' +
                ", storedValueCardList=" + storedValueCardList +
                ", cardSkuIds=" + cardSkuIds +
                ", orderType=" + orderType +
                ", pickUpTime='" + pickUpTime + '\'' +
                ", planSelectDateList=" + planSelectDateList +
                ", planType=" + planType +
                ", phaseNum='" + phaseNum + '\'' +
                ", planNum='" + planNum + '\'' +
                ", phaseQuantity='" + phaseQuantity + '\'' +
                ", suitableResult=" + suitableResult +
                '}';
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<String> getCardSkuIds() {
        return cardSkuIds;
    }

    public void setCardSkuIds(List<String> cardSkuIds) {
        this.cardSkuIds = cardSkuIds;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    /**
     * Declared between accessors rather than with the other fields; as an int it reads 0 until
     * setPayMode runs.
     */
    private int payMode;//组合支付方式

    public List<StoredValueCardList> getStoredValueCardList() {
        return storedValueCardList;
    }

    public void setStoredValueCardList(List<StoredValueCardList> storedValueCardList) {
        this.storedValueCardList = storedValueCardList;
    }

    public String getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    /**
     * Reads offlineShopId; the accessor name differs from the field name.
     */
    public String getOfflineShipId() {
        return offlineShopId;
    }

    public void setOfflineShipId(String offlineShipId) {
        this.offlineShopId = offlineShipId;
    }

    public Map<String, Object> getSuitableResult() {
        return suitableResult;
    }

    public void setSuitableResult(Map<String, Object> suitableResult) {
        this.suitableResult = suitableResult;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public BigDecimal getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(BigDecimal exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public BigDecimal getFullReductionAmount() {
        return fullReductionAmount;
    }

    public void setFullReductionAmount(BigDecimal fullReductionAmount) {
        this.fullReductionAmount = fullReductionAmount;
    }

    /**
     * Integer overload: passing null stores null, which getUseIntegration later reports as 0. A
     * call with an int argument picks the int overload instead, and both overloads write the same
     * field.
     */
    public void setUseIntegration(Integer useIntegration) {
        this.useIntegration = useIntegration;
    }

    public int getOntrailOrderId() {
        return ontrailOrderId;
    }

    public void setOntrailOrderId(int ontrailOrderId) {
        this.ontrailOrderId = ontrailOrderId;
    }

    public OmsFullReductionGiftProductDto getReductionExchangeProductDtos() {
        return reductionExchangeProductDtos;
    }

    public void setReductionExchangeProductDtos(OmsFullReductionGiftProductDto reductionExchangeProductDtos) {
        this.reductionExchangeProductDtos = reductionExchangeProductDtos;
    }

    public List<SmsCouponListDto> getReductionGiftCouponDtos() {
        return reductionGiftCouponDtos;
    }

    public void setReductionGiftCouponDtos(List<SmsCouponListDto> reductionGiftCouponDtos) {
        this.reductionGiftCouponDtos = reductionGiftCouponDtos;
    }

    public List<OmsFullReductionGiftProductDto> getReductionGiftProductDtos() {
        return reductionGiftProductDtos;
    }

    public void setReductionGiftProductDtos(List<OmsFullReductionGiftProductDto> reductionGiftProductDtos) {
        this.reductionGiftProductDtos = reductionGiftProductDtos;
    }

    public Long getCrowdFundingId() {
        return crowdFundingId;
    }

    public void setCrowdFundingId(Long crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public Long getCrowdFundingGradingId() {
        return crowdFundingGradingId;
    }

    public void setCrowdFundingGradingId(Long crowdFundingGradingId) {
        this.crowdFundingGradingId = crowdFundingGradingId;
    }

    public Integer getOpenGroupFlag() {
        return openGroupFlag;
    }

    public void setOpenGroupFlag(Integer openGroupFlag) {
        this.openGroupFlag = openGroupFlag;
    }

    public Integer getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(Integer parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public int getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(int recipesId) {
        this.recipesId = recipesId;
    }

    /**
     * Returns the stored ArrayList itself, so adding or removing ids through it changes this bean.
     */
    public ArrayList<Integer> getCouponIdList() {
        return couponIdList;
    }

    public void setCouponIdList(ArrayList<Integer> couponIdList) {
        this.couponIdList = couponIdList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getMemberReceiveAddressId() {
        return memberReceiveAddressId;
    }

    public void setMemberReceiveAddressId(int memberReceiveAddressId) {
        this.memberReceiveAddressId = memberReceiveAddressId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Unboxes useIntegration and reads 0 if it was never set or was set to null.
     */
    public int getUseIntegration() {
        // Example: after setUseIntegration((Integer) null) this returns 0, and after
        // setUseIntegration(1) it returns 1.
        return useIntegration == null ? 0 : useIntegration;
    }

    /**
     * int overload; the value is boxed into the Integer field, so after this call the field is
     * non-null until the Integer overload stores null again.
     */
    public void setUseIntegration(int useIntegration) {
        this.useIntegration = useIntegration;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the whole list reference and does not merge with any list set earlier.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public List<WriteOrderBean.CouponDtoBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<WriteOrderBean.CouponDtoBean.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * One order line inside list: product, SKU, store, per-line note and delivery way, plus a list
     * of ids.
     */
    public static class ListBean {
        /**
         * Boxed, so getProductCount returns null while unset; a caller that unboxes it into an int
         * gets a NullPointerException in that case.
         */
        private Integer productCount; //商品数量（单品购买使用）
        private int productId; //商品id
        /**
         * Reached through getProductSku/setProductSku, not through a getProductSkuId accessor.
         */
        private int productSkuId;  //商品规格id
        private String productSkuKey; //规格
        private String note; //留言
        private int storeId;  //店铺id
        private String storeName;  //店铺名称
        /**
         * Primitive, so a line whose way was never set reads 0, the same value as an explicit
         * choice of 0.
         */
        private int way;  // 0 快递配送 1 线下自提
        private List<Integer> ids;  //购物车id
        public String getProductSkuKey() {
            return productSkuKey;
        }

        public void setProductSkuKey(String productSkuKey) {
            this.productSkuKey = productSkuKey;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        @Override
        public String toString() {
            // Same concatenation pattern as the outer toString; a null productCount prints
            // productCount=null, while unset int fields print 0.
            return "ListBean{" +
                    "productCount=" + productCount +
                    ", productId=" + productId +
                    ", productSkuId=" + productSkuId +
                    ", productSkuKey='" + productSkuKey + '\'' +
                    ", note='" + note + '\'' +
                    ", storeId=" + storeId +
                    ", storeName='" + storeName + '\'' +
                    ", way=" + way +
                    ", ids=" + ids +
                    '}';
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

        /**
         * Named getProductSku but returns productSkuId.
         */
        public int getProductSku() {
            return productSkuId;
        }

        public void setProductSku(int productSku) {
            this.productSkuId = productSku;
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

        /**
         * Returns the stored list, which is null until setIds runs.
         */
        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }


    }

    /**
     * Coupon record with the same nineteen fields as SmsCouponListDto plus createTime,
     * effectiveType, getInvalidDays and subDateStr. It has no toString, so printing one shows only
     * the default Object text of class name and hash. The outer couponList field uses
     * WriteOrderBean's nested coupon class instead of this one.
     */
    public static class CouponListBean {

        /**
         * amount : 0
         * conditionSub : 0
         * conditionTotal : 0
         * conditionUnit : 0
         * couponType : 0
         * effectiveEndTime : 0
         * effectiveStartTime : 0
         * icon :
         * id : 0
         * isReceived : 0
         * isSelect : 0
         * name :
         * picBright :
         * picDark :
         * productCategoryName :
         * serviceType : 0
         * useStatus : 0
         * useType : 0
         */

        private int amount;
        private int conditionSub;
        private int conditionTotal;
        private int conditionUnit;
        private int couponType;
        /**
         * The key list above shows 0 for both effective times, but the fields are Strings, so they
         * hold text rather than numbers.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private String icon;
        private int id;
        private int isReceived;
        private int isSelect;
        private String name;
        private String picBright;
        private String picDark;
        private String productCategoryName;
        private int serviceType;
        private int useStatus;
        private int useType;
        private String conditionSubIos;
        private String createTime;
        private int effectiveType;
        /**
         * The field itself is named getInvalidDays, so its getter becomes getGetInvalidDays and
         * its setter setGetInvalidDays.
         */
        private int getInvalidDays;
        private String subDateStr;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public int getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(int effectiveType) {
            this.effectiveType = effectiveType;
        }

        public int getGetInvalidDays() {
            return getInvalidDays;
        }

        public void setGetInvalidDays(int getInvalidDays) {
            this.getInvalidDays = getInvalidDays;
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

        public String getSubDateStr() {
            return subDateStr;
        }

        public void setSubDateStr(String subDateStr) {
            this.subDateStr = subDateStr;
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

    /**
     * One stored-value card in storedValueCardList. The balance and the amount used travel as
     * decimal text, like the sample above, so summing useAmount across cards means parsing each
     * one, for instance with new BigDecimal("0.00").
     */
    public static class StoredValueCardList {

        /**
         * id : 3
         * cardName : 卡片12
         * cardBalance : 12.04
         * useAmount : 0.00
         */

        private int id;
        private String cardName;
        private String cardBalance;
        private String useAmount;

        @Override
        public String toString() {
            // Quotes cardName, cardBalance and useAmount; a null one prints as 'null', while id
            // prints as a bare number.
            return "StoredValueCardList{" +
                    "id=" + id +
                    ", cardName='" + cardName + '\'' +
                    ", cardBalance='" + cardBalance + '\'' +
                    ", useAmount='" + useAmount + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(String useAmount) {
            this.useAmount = useAmount;
        }
    }
}

/*
 * Holds the full detail of one combo order as a flat set of order fields plus five nested objects:
 * an invoice, a store, and three objects sharing the chef type, kmsChefIntention, kmsStoreField
 * and kmsStoreFieldDto. Amounts are mostly text and statuses are int codes, so screens must parse
 * and map them themselves. Every class here implements Serializable, so a whole order can pass
 * through Java serialization in one piece. Getters return the stored objects themselves, so a
 * caller that edits a nested bean changes what every other holder of this order sees.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * 私人定制订单详情 (/orderCombo/info/{orderId}); serviceTrackInfo and incrementServiceInfo are JSON lists in text; kmsStoreFieldDto is the venue in the same shape as the chef
 */
public class OrderComboInfoBean implements Serializable {

    /**
     * id is the numeric key while orderSn is a separate text identifier; an id missing from the
     * data reads as 0.
     */
    private int id;
    private String orderSn;
    /**
     * orderType, eatType, orderStatus and receiveStatus are int codes whose meanings are not set
     * in this class; each reads 0 when absent, which a screen cannot tell apart from a real code
     * 0.
     */
    private int orderType;
    private int eatType;
    private int orderStatus;
    private int receiveStatus;
    /**
     * comboId is an int key; the three combo fields after it are text for display.
     */
    private int comboId;
    private String comboPic;
    private String comboName;
    private String comboGradeName;
    private String feature;
    /**
     * quantity is an int count with no bounds check here; 0 is also what an absent value reads as.
     */
    private int quantity;
    /**
     * amount is the only double among the amount fields, so it can be summed directly but carries
     * binary rounding, such as 0.1 + 0.2 giving 0.30000000000000004; the text amounts below avoid
     * that but need parsing first.
     */
    private double amount;
    /**
     * totalAmount, incrementServiceAmout, couponAmount, cardAmount and payAmount are strings kept
     * exactly as received; parsing with BigDecimal keeps values such as "12.50" exact, while an
     * empty or null string must be handled before parsing.
     */
    private String totalAmount;
    private String incrementServiceAmout;
    private String couponAmount;
    private String cardAmount;
    private String payAmount;
    /**
     * eatTime is text and eatTimeSlot an int code; the slot's values are not defined here, and an
     * unset slot reads as 0.
     */
    private String eatTime;
    private int eatTimeSlot;
    /**
     * createTime, cancelTime and commentTime are strings in whatever format the data used, and
     * each is null when it was not sent.
     */
    private String createTime;
    private String cancelTime;
    private String commentTime;
    /**
     * note is free text and may be null or empty; show it only after checking both.
     */
    private String note;
    private String kitchenPic;
    /**
     * Kept as raw text; reading the entries means parsing this string, and null or an empty string
     * must be treated as no entries before parsing.
     */
    private String incrementServiceInfo;
    private String serviceTrackInfo;
    /**
     * The contact block splits the address into province, city, region and detail parts; a display
     * line is joined by the caller, and any part can be null.
     */
    private String contactName;
    private String contactPhone;
    private String contactProvince;
    private String contactCity;
    private String contactRegion;
    private String contactDetailAddress;
    /**
     * reservePhone is a separate field from contactPhone; the two can hold different values, so
     * read the one the screen needs.
     */
    private String reservePhone;
    /**
     * wxServiceUrl and customerServiceUrl are plain strings with no validation here.
     */
    private String wxServiceUrl;
    private String customerServiceUrl;
    /**
     * billType is an int code kept apart from umsInvoice, and reads 0 when absent.
     */
    private int billType;
    /**
     * Null when the data had no invoice; check it before calling any of its getters.
     */
    private OrderUmsInvoiceBean umsInvoice;
    /**
     * kmsChefIntention, kmsStoreField and kmsStoreFieldDto share KmsChefIntentionBean, so code
     * that renders one can render the others with the same getters; any of the three may be null.
     */
    private KmsChefIntentionBean kmsChefIntention;
    /**
     * kmsStore uses its own KmsStoreBean, whose name field is storeName rather than name.
     */
    private KmsStoreBean kmsStore;
    private KmsChefIntentionBean kmsStoreField;
    /**
     * Same type as kmsStoreField, yet the two are separate fields and either can be set without
     * the other, so a screen must pick which one to read and fall back when it is null.
     */
    private KmsChefIntentionBean kmsStoreFieldDto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getEatType() {
        return eatType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getComboPic() {
        return comboPic;
    }

    public void setComboPic(String comboPic) {
        this.comboPic = comboPic;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboGradeName() {
        return comboGradeName;
    }

    public void setComboGradeName(String comboGradeName) {
        this.comboGradeName = comboGradeName;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the raw double; printing it uses Java's default form, so 12.5 prints as 12.5 and
     * 12.0 as 12.0, not 12.00.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getIncrementServiceAmout() {
        return incrementServiceAmout;
    }

    public void setIncrementServiceAmout(String incrementServiceAmout) {
        this.incrementServiceAmout = incrementServiceAmout;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getEatTime() {
        return eatTime;
    }

    public void setEatTime(String eatTime) {
        this.eatTime = eatTime;
    }

    public int getEatTimeSlot() {
        return eatTimeSlot;
    }

    public void setEatTimeSlot(int eatTimeSlot) {
        this.eatTimeSlot = eatTimeSlot;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getKitchenPic() {
        return kitchenPic;
    }

    public void setKitchenPic(String kitchenPic) {
        this.kitchenPic = kitchenPic;
    }

    public String getIncrementServiceInfo() {
        return incrementServiceInfo;
    }

    public void setIncrementServiceInfo(String incrementServiceInfo) {
        this.incrementServiceInfo = incrementServiceInfo;
    }

    public String getServiceTrackInfo() {
        return serviceTrackInfo;
    }

    public void setServiceTrackInfo(String serviceTrackInfo) {
        this.serviceTrackInfo = serviceTrackInfo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactProvince() {
        return contactProvince;
    }

    public void setContactProvince(String contactProvince) {
        this.contactProvince = contactProvince;
    }

    public String getContactCity() {
        return contactCity;
    }

    public void setContactCity(String contactCity) {
        this.contactCity = contactCity;
    }

    public String getContactRegion() {
        return contactRegion;
    }

    public void setContactRegion(String contactRegion) {
        this.contactRegion = contactRegion;
    }

    public String getContactDetailAddress() {
        return contactDetailAddress;
    }

    public void setContactDetailAddress(String contactDetailAddress) {
        this.contactDetailAddress = contactDetailAddress;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public OrderUmsInvoiceBean getUmsInvoice() {
        return umsInvoice;
    }

    public void setUmsInvoice(OrderUmsInvoiceBean umsInvoice) {
        this.umsInvoice = umsInvoice;
    }

    public KmsChefIntentionBean getKmsChefIntention() {
        return kmsChefIntention;
    }

    public void setKmsChefIntention(KmsChefIntentionBean kmsChefIntention) {
        this.kmsChefIntention = kmsChefIntention;
    }

    public KmsStoreBean getKmsStore() {
        return kmsStore;
    }

    public void setKmsStore(KmsStoreBean kmsStore) {
        this.kmsStore = kmsStore;
    }

    public KmsChefIntentionBean getKmsStoreField() {
        return kmsStoreField;
    }

    public void setKmsStoreField(KmsChefIntentionBean kmsStoreField) {
        this.kmsStoreField = kmsStoreField;
    }

    public KmsChefIntentionBean getKmsStoreFieldDto() {
        return kmsStoreFieldDto;
    }

    public void setKmsStoreFieldDto(KmsChefIntentionBean kmsStoreFieldDto) {
        this.kmsStoreFieldDto = kmsStoreFieldDto;
    }

    /**
     * date is text, so ordering entries by it only works when every date string shares one format;
     * a pattern such as yyyy-MM-dd HH:mm:ss sorts correctly as text.
     */
    public static class ServiceTrackInfoBean implements Serializable {
        private String name;
        private String date;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Numeric fields id, age and thumbsUpCount are ints and score a double, all 0 when absent; the
     * text fields may be null, and so may the nested kmsChefAuth.
     */
    public static class KmsChefIntentionBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        private int age;
        /**
         * chefProfile, goodAtRecipes and the other description fields are plain text with no
         * length limit here.
         */
        private String chefProfile;
        private String goodAtRecipes;
        /**
         * thumbsUpCount reads 0 when absent, which looks the same as a real count of zero.
         */
        private int thumbsUpCount;
        /**
         * score is a double, so showing one decimal place needs explicit formatting; 4.75 rounded
         * half-up to one place shows 4.8.
         */
        private double score;
        private String storeFieldName;
        private String subTitle;
        private String content;
        private String cuisineName;
        /**
         * Holds only a province; callers reading getKmsChefAuth().getProvince() must check the
         * outer object for null first.
         */
        private KmsChefAuthBean kmsChefAuth;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getChefProfile() {
            return chefProfile;
        }

        public void setChefProfile(String chefProfile) {
            this.chefProfile = chefProfile;
        }

        public String getGoodAtRecipes() {
            return goodAtRecipes;
        }

        public void setGoodAtRecipes(String goodAtRecipes) {
            this.goodAtRecipes = goodAtRecipes;
        }

        public int getThumbsUpCount() {
            return thumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            this.thumbsUpCount = thumbsUpCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getStoreFieldName() {
            return storeFieldName;
        }

        public void setStoreFieldName(String storeFieldName) {
            this.storeFieldName = storeFieldName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCuisineName() {
            return cuisineName;
        }

        public void setCuisineName(String cuisineName) {
            this.cuisineName = cuisineName;
        }

        public KmsChefAuthBean getKmsChefAuth() {
            return kmsChefAuth;
        }

        public void setKmsChefAuth(KmsChefAuthBean kmsChefAuth) {
            this.kmsChefAuth = kmsChefAuth;
        }
    }

    public static class KmsChefAuthBean implements Serializable {
        private String province;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Store record with its own address split into province, city, county and address;
     * thumbsUpCount and score have the same int and double types as in KmsChefIntentionBean, so
     * shared rating code can read both.
     */
    public static class KmsStoreBean implements Serializable {
        private int id;
        private String storeName;
        private String pic;
        private String subTitle;
        private String content;
        private int thumbsUpCount;
        private double score;
        private String cuisineName;
        private String province;
        private String city;
        private String county;
        private String address;
        /**
         * phone is text, so leading zeros and separators stay as received.
         */
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getThumbsUpCount() {
            return thumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            this.thumbsUpCount = thumbsUpCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getCuisineName() {
            return cuisineName;
        }

        public void setCuisineName(String cuisineName) {
            this.cuisineName = cuisineName;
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

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Invoice details; id is a long, unlike the int ids elsewhere in this file, so storing it in
     * an int would truncate values above 2147483647.
     */
    public static class OrderUmsInvoiceBean implements Serializable {
        private long id;
        /**
         * type, title and contentType are int codes with meanings not set here; title in
         * particular holds an int, not text.
         */
        private int type;
        private int title;
        private int contentType;
        /**
         * personPhone, receiverMail and receiverPhone are text fields apart from the business
         * group below; any of them may be null when not sent.
         */
        private String personPhone;
        private String receiverMail;
        private String receiverPhone;
        /**
         * businessName through businessAccount are kept as text, so codes and account numbers keep
         * any leading zeros and are never parsed as numbers here.
         */
        private String businessName;
        private String businessCode;
        private String businessRegistAddress;
        private String businessRegistPhone;
        private String businessBank;
        private String businessAccount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getPersonPhone() {
            return personPhone;
        }

        public void setPersonPhone(String personPhone) {
            this.personPhone = personPhone;
        }

        public String getReceiverMail() {
            return receiverMail;
        }

        public void setReceiverMail(String receiverMail) {
            this.receiverMail = receiverMail;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public String getBusinessRegistAddress() {
            return businessRegistAddress;
        }

        public void setBusinessRegistAddress(String businessRegistAddress) {
            this.businessRegistAddress = businessRegistAddress;
        }

        public String getBusinessRegistPhone() {
            return businessRegistPhone;
        }

        public void setBusinessRegistPhone(String businessRegistPhone) {
            this.businessRegistPhone = businessRegistPhone;
        }

        public String getBusinessBank() {
            return businessBank;
        }

        public void setBusinessBank(String businessBank) {
            this.businessBank = businessBank;
        }

        public String getBusinessAccount() {
            return businessAccount;
        }

        public void setBusinessAccount(String businessAccount) {
            this.businessAccount = businessAccount;
        }
    }
}

/*
 * Describes one card template as flat card fields plus two nested parts: a single membership-level
 * object and a list of coupon objects. Both nested types are static and Serializable, so the whole
 * graph goes through Java serialization together, provided the list set into smsCouponList is
 * itself serializable (ArrayList is; the List interface is not). Getters return the stored objects
 * themselves, so changing the returned list or level object changes this bean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a stored-value card template: the card, its store, the membership it grants and the
 * coupons that come with it.
 */
public class NewStoredValueCardTemplateInfoBean implements Serializable {
    /**
     * Both id and storeId are primitive ints, so an unset value reads 0 and cannot be told apart
     * from a real 0.
     */
    private int id;
    private String cardName;
    private int storeId;
    private String storeName;
    private String picBright;
    /**
     * Stored as given, with no range check; an unset value reads 0.
     */
    private int cardUseType;
    private int cardUseNum;
    /**
     * This is an int kept next to attachCardName and attachCardPicBright, and the bean does not
     * tie them together, so the name and picture may be null whatever this value holds.
     */
    private int attachStaus;
    private String attachCardName;
    private String attachCardPicBright;
    /**
     * Null until set, so check it for null before calling getLevelName or getTypeName through it.
     */
    private UmsMemberShipCardTemplateBean umsMemberShipCardTemplate;
    /**
     * Null, not empty, until set; iterate it only after a null check.
     */
    private List<SmsCouponListBean> smsCouponList;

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

    public String getPicBright() {
        return picBright;
    }

    public void setPicBright(String picBright) {
        this.picBright = picBright;
    }

    public int getCardUseType() {
        return cardUseType;
    }

    public void setCardUseType(int cardUseType) {
        this.cardUseType = cardUseType;
    }

    public int getCardUseNum() {
        return cardUseNum;
    }

    public void setCardUseNum(int cardUseNum) {
        this.cardUseNum = cardUseNum;
    }

    public int getAttachStaus() {
        return attachStaus;
    }

    public void setAttachStaus(int attachStaus) {
        this.attachStaus = attachStaus;
    }

    public String getAttachCardName() {
        return attachCardName;
    }

    public void setAttachCardName(String attachCardName) {
        this.attachCardName = attachCardName;
    }

    public String getAttachCardPicBright() {
        return attachCardPicBright;
    }

    public void setAttachCardPicBright(String attachCardPicBright) {
        this.attachCardPicBright = attachCardPicBright;
    }

    public UmsMemberShipCardTemplateBean getUmsMemberShipCardTemplate() {
        return umsMemberShipCardTemplate;
    }

    public void setUmsMemberShipCardTemplate(UmsMemberShipCardTemplateBean umsMemberShipCardTemplate) {
        this.umsMemberShipCardTemplate = umsMemberShipCardTemplate;
    }

    public List<SmsCouponListBean> getSmsCouponList() {
        return smsCouponList;
    }

    public void setSmsCouponList(List<SmsCouponListBean> smsCouponList) {
        this.smsCouponList = smsCouponList;
    }

    /**
     * Membership level carried by the card: a numeric level id together with a level name and a
     * type name as text; levelId reads 0 when unset.
     */
    public static class UmsMemberShipCardTemplateBean implements Serializable {
        private int levelId;
        private String levelName;
        private String typeName;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * One coupon attached to the card template: validity comes as two String times plus a String
     * day count, while amounts and thresholds are String text.
     */
    public static class SmsCouponListBean implements Serializable {
        private String name;
        private String picBrightX;
        /**
         * useType and effectiveType are int codes with no range check; unset reads 0, which a
         * reader cannot tell from an explicit 0.
         */
        private int useType;
        private String productCategoryName;
        private int effectiveType;
        /**
         * Time text is kept unparsed, and this class applies no format or time zone.
         */
        private String effectiveStartTimeX;
        private String effectiveEndTimeX;
        /**
         * The field name itself begins with get, so its accessors are getGetInvalidDays and
         * setGetInvalidDays, and bean-property tools see a property named getInvalidDays.
         */
        private String getInvalidDays;
        private int type;
        /**
         * amount, conditionSub and conditionTotal are text, so comparing them as strings is
         * lexicographic and "100" sorts before "20"; parse them before comparing.
         */
        private String amount;
        private String conditionSub;
        private String conditionTotal;
        private int conditionUnit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicBrightX() {
            return picBrightX;
        }

        public void setPicBrightX(String picBrightX) {
            this.picBrightX = picBrightX;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public int getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(int effectiveType) {
            this.effectiveType = effectiveType;
        }

        public String getEffectiveStartTimeX() {
            return effectiveStartTimeX;
        }

        public void setEffectiveStartTimeX(String effectiveStartTimeX) {
            this.effectiveStartTimeX = effectiveStartTimeX;
        }

        public String getEffectiveEndTimeX() {
            return effectiveEndTimeX;
        }

        public void setEffectiveEndTimeX(String effectiveEndTimeX) {
            this.effectiveEndTimeX = effectiveEndTimeX;
        }

        public String getGetInvalidDays() {
            return getInvalidDays;
        }

        public void setGetInvalidDays(String getInvalidDays) {
            this.getInvalidDays = getInvalidDays;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConditionSub() {
            return conditionSub;
        }

        public void setConditionSub(String conditionSub) {
            this.conditionSub = conditionSub;
        }

        public String getConditionTotal() {
            return conditionTotal;
        }

        public void setConditionTotal(String conditionTotal) {
            this.conditionTotal = conditionTotal;
        }

        public int getConditionUnit() {
            return conditionUnit;
        }

        public void setConditionUnit(int conditionUnit) {
            this.conditionUnit = conditionUnit;
        }
    }
}

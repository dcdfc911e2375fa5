/*
 * Carries the data of an order preview: the chosen combo and its grade, quantity, eat type, double
 * totals, string amounts (cardAmount, couponAmount, incrementServiceAmout), plus a coupon wrapper
 * and a stored-value card wrapper. The outer class and its four nested static classes hold state
 * only. Every method reads or writes exactly one field, with no validation, arithmetic or copying.
 * The nested objects hang off the reference fields kmsCombo, kmsComboGrade, couponComboWrapperDto
 * and storedValueCardWrapperDto, each null until its setter is called. No call order is required,
 * and unset primitives read as 0 or 0.0.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PreviewBean
{

    /**
     * Kept apart from kmsComboGrade: setting one never updates the other, so this id and
     * kmsComboGrade.getId() can differ unless the caller sets both.
     */
    private int comboGradeId;
    private String incrementServiceDesc;
    /**
     * Accepts any int; the class gives the values no meaning and checks no range.
     */
    private int eatType;
    private CouponComboWrapperDtoBean couponComboWrapperDto;
    private KmsComboBean kmsCombo;
    private KmsComboGradeBean kmsComboGrade;
    /**
     * Stored independently of totalAmount and the card and coupon amounts, because nothing here
     * computes it. For example, totalAmount 50.0 with couponAmount "10" leaves payAmount at
     * whatever was last set, 0.0 by default.
     */
    private double payAmount;
    private int quantity;
    private StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private double totalAmount;
    private String comboInfo;

    public String getIncrementServiceDesc() {
        return incrementServiceDesc;
    }

    public void setIncrementServiceDesc(String incrementServiceDesc) {
        this.incrementServiceDesc = incrementServiceDesc;
    }

    public String getComboInfo() {
        return comboInfo;
    }

    public void setComboInfo(String comboInfo) {
        this.comboInfo = comboInfo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }


    /**
     * Returns a field declared further down; Java resolves fields across the whole class body, so
     * member order does not matter here.
     */
    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * The amounts in this block are Strings while totalAmount and payAmount are doubles, so
     * comparing or summing them needs parsing first. For example, Double.parseDouble(cardAmount)
     * throws NumberFormatException on non-numeric text and NullPointerException while the field is
     * still null.
     */
    private String cardAmount;
    /**
     * Separate from CouponComboWrapperDtoBean.couponAmount; setting one does not change the other.
     */
    private String couponAmount;
    /**
     * Its accessors repeat this field's spelling, so callers must use getIncrementServiceAmout and
     * setIncrementServiceAmout exactly.
     */
    private String incrementServiceAmout;

    public String getIncrementServiceAmout() {
        return incrementServiceAmout;
    }

    public void setIncrementServiceAmout(String incrementServiceAmout) {
        this.incrementServiceAmout = incrementServiceAmout;
    }

    public int getComboGradeId() {
        return comboGradeId;
    }

    public void setComboGradeId(int comboGradeId) {
        this.comboGradeId = comboGradeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public KmsComboBean getKmsCombo() {
        return kmsCombo;
    }

    public void setKmsCombo(KmsComboBean kmsCombo) {
        this.kmsCombo = kmsCombo;
    }

    public KmsComboGradeBean getKmsComboGrade() {
        return kmsComboGrade;
    }

    public void setKmsComboGrade(KmsComboGradeBean kmsComboGrade) {
        this.kmsComboGrade = kmsComboGrade;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getEatType() {
        return eatType;
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    public CouponComboWrapperDtoBean getCouponComboWrapperDto() {
        return couponComboWrapperDto;
    }

    public void setCouponComboWrapperDto(CouponComboWrapperDtoBean couponComboWrapperDto) {
        this.couponComboWrapperDto = couponComboWrapperDto;
    }

    public StoredValueCardWrapperDtoBean getStoredValueCardWrapperDto() {
        return storedValueCardWrapperDto;
    }

    public void setStoredValueCardWrapperDto(StoredValueCardWrapperDtoBean storedValueCardWrapperDto) {
        this.storedValueCardWrapperDto = storedValueCardWrapperDto;
    }

    /**
     * Groups a coupon total, kept as text, with the coupon entries; nothing checks that
     * couponAmount matches any sum of the entries' amounts.
     */
    public static class CouponComboWrapperDtoBean
    {

        private String couponAmount;
        private List<CouponListBean> couponList;

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        /**
         * Returns the stored list itself, null until set, so changes made through it affect this
         * object.
         */
        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through
         * getCouponList.
         */
        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * One coupon entry; every value is set from outside and read back unchanged.
         */
        public static class CouponListBean {
            /**
             * BigDecimal keeps exact decimal values, unlike the double fields elsewhere in this
             * file; mixing the two needs an explicit conversion such as
             * BigDecimal.valueOf(payAmount).
             */
            private BigDecimal amount;
            /**
             * Held as a String while conditionSub is a BigDecimal, so the two need conversion
             * before any comparison.
             */
            private String conditionTotal;
            private BigDecimal conditionSub;
            private int id;
            private int limitNum;
            private int couponType;
            private int useStatus;
            private String picBright;
            private String picDark;
            private int serviceType;
            /**
             * An int, not a boolean, so any value fits; this class attaches no meaning to
             * particular values.
             */
            private int isSelect;
            private int conditionUnit;
            /**
             * Its accessors are getGetInvalidDays and setGetInvalidDays, formed from this field
             * name as it stands.
             */
            private int getInvalidDays;
            private int effectiveType;
            private String subDateStr;
            private String createTime;

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public BigDecimal getAmount() {
                return amount;
            }

            public void setAmount(BigDecimal amount) {
                this.amount = amount;
            }

            public String getConditionTotal() {
                return conditionTotal;
            }

            public void setConditionTotal(String conditionTotal) {
                this.conditionTotal = conditionTotal;
            }

            public BigDecimal getConditionSub() {
                return conditionSub;
            }

            public void setConditionSub(BigDecimal conditionSub) {
                this.conditionSub = conditionSub;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public int getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(int useStatus) {
                this.useStatus = useStatus;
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

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public int getConditionUnit() {
                return conditionUnit;
            }

            public void setConditionUnit(int conditionUnit) {
                this.conditionUnit = conditionUnit;
            }

            public int getGetInvalidDays() {
                return getInvalidDays;
            }

            public void setGetInvalidDays(int getInvalidDays) {
                this.getInvalidDays = getInvalidDays;
            }

            public int getEffectiveType() {
                return effectiveType;
            }

            public void setEffectiveType(int effectiveType) {
                this.effectiveType = effectiveType;
            }

            public String getSubDateStr() {
                return subDateStr;
            }

            public void setSubDateStr(String subDateStr) {
                this.subDateStr = subDateStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * Holds three strings and no id; it is tied to a grade only by the enclosing PreviewBean
     * holding both.
     */
    public static class KmsComboBean
    {

        private String cuisineName;
        private String name;
        private String feature;

        public String getCuisineName() {
            return cuisineName;
        }

        public void setCuisineName(String cuisineName) {
            this.cuisineName = cuisineName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }
    }

    /**
     * Describes one grade of a combo with id, comboId, price, usage and audit fields; comboId is
     * not checked against any combo object.
     */
    public static class KmsComboGradeBean
    {

        private int id;
        private int comboId;
        private String name;
        /**
         * A double, like the outer totals, whereas coupon amounts are BigDecimal or String.
         */
        private double amount;
        private int gradeType;
        /**
         * useNumId and useNum are stored separately; setting one leaves the other unchanged.
         */
        private int useNumId;
        private String useNum;
        private String comboLimit;
        private String gradeRecipes;
        private int createBy;
        private String createTime;
        private int updateBy;
        private String updateTime;
        /**
         * Kept as an int; this class does not filter or hide entries by it.
         */
        private int isDelete;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getGradeType() {
            return gradeType;
        }

        public void setGradeType(int gradeType) {
            this.gradeType = gradeType;
        }

        public int getUseNumId() {
            return useNumId;
        }

        public void setUseNumId(int useNumId) {
            this.useNumId = useNumId;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public String getComboLimit() {
            return comboLimit;
        }

        public void setComboLimit(String comboLimit) {
            this.comboLimit = comboLimit;
        }

        public String getGradeRecipes() {
            return gradeRecipes;
        }

        public void setGradeRecipes(String gradeRecipes) {
            this.gradeRecipes = gradeRecipes;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }
    }

    /**
     * Describes stored-value card choices: the cards offered, the ids picked, their total as text,
     * a double pay amount and two int flags.
     */
    public static class StoredValueCardWrapperDtoBean
    {

        private List<EnableCardList> enableCardList;
        private int isPayPassword;
        private int isSelect;
        /**
         * Independent of PreviewBean.payAmount; neither setter updates the other.
         */
        private double payAmount;
        private String selectCardAmount;
        /**
         * Declared as ArrayList rather than List and holds boxed Integer ids that may be null;
         * unboxing a null element into an int throws NullPointerException.
         */
        private ArrayList<Integer> selectCardIds;

        public ArrayList<Integer> getSelectCardIds() {
            return selectCardIds;
        }

        /**
         * Only an ArrayList is accepted, so another List type, for example a LinkedList, must be
         * copied with new ArrayList<>(list) first.
         */
        public void setSelectCardIds(ArrayList<Integer> selectCardIds) {
            this.selectCardIds = selectCardIds;
        }

        public int getIsPayPassword() {
            return isPayPassword;
        }

        public void setIsPayPassword(int isPayPassword) {
            this.isPayPassword = isPayPassword;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getSelectCardAmount() {
            return selectCardAmount;
        }

        public void setSelectCardAmount(String selectCardAmount) {
            this.selectCardAmount = selectCardAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * Returns the stored list reference, null until setEnableCardList is called.
         */
        public List<EnableCardList> getEnableCardList() {
            return enableCardList;
        }

        public void setEnableCardList(List<EnableCardList> enableCardList) {
            this.enableCardList = enableCardList;
        }
    }
}

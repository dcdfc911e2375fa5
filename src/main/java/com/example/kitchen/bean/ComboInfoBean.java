/*
 * Describes one package offer: headline fields, booking counters, a list of price grades, a list
 * of related packages and a review list borrowed from ChenIntentionInfoBean. The grades' boolean
 * flag is the one member meant to change after loading. Code that marks one grade must clear the
 * flag on the others itself, because nothing here enforces a single selection. Prices travel as
 * Strings, both per grade and as min/max pairs on recommendations, so any arithmetic or comparison
 * needs an explicit parse first.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 私人定制详情 (/combo/info/{type}/{id}); select marks the grade chosen on screen
 */
public class ComboInfoBean {

    private int id;
    /**
     * bookingDay and bookNum are plain ints that default to 0; nothing here checks them against
     * each other or against a date.
     */
    private int bookingDay;
    private String bigPic;
    private String name;
    private String serviceType;
    private String feature;
    private int bookNum;
    private String bookingInstructions;
    private int kmsEvaluateCount;
    private double evaluateScoreRatio;
    private List<KmsComboGradeListBean> kmsComboGradeList;
    private List<KmsComboRecommendListBean> kmsComboRecommendList;
    /**
     * Typed with ChenIntentionInfoBean's nested review class, so edits to that class reshape this
     * list too.
     */
    private List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookingDay() {
        return bookingDay;
    }

    public void setBookingDay(int bookingDay) {
        this.bookingDay = bookingDay;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public String getBookingInstructions() {
        return bookingInstructions;
    }

    public void setBookingInstructions(String bookingInstructions) {
        this.bookingInstructions = bookingInstructions;
    }

    public int getKmsEvaluateCount() {
        return kmsEvaluateCount;
    }

    public void setKmsEvaluateCount(int kmsEvaluateCount) {
        this.kmsEvaluateCount = kmsEvaluateCount;
    }

    public double getEvaluateScoreRatio() {
        return evaluateScoreRatio;
    }

    public void setEvaluateScoreRatio(double evaluateScoreRatio) {
        this.evaluateScoreRatio = evaluateScoreRatio;
    }

    public List<KmsComboGradeListBean> getKmsComboGradeList() {
        return kmsComboGradeList;
    }

    public void setKmsComboGradeList(List<KmsComboGradeListBean> kmsComboGradeList) {
        this.kmsComboGradeList = kmsComboGradeList;
    }

    public List<KmsComboRecommendListBean> getKmsComboRecommendList() {
        return kmsComboRecommendList;
    }

    public void setKmsComboRecommendList(List<KmsComboRecommendListBean> kmsComboRecommendList) {
        this.kmsComboRecommendList = kmsComboRecommendList;
    }

    public List<ChenIntentionInfoBean.KmsEvaluateListBean> getKmsEvaluateList() {
        return kmsEvaluateList;
    }

    public void setKmsEvaluateList(List<ChenIntentionInfoBean.KmsEvaluateListBean> kmsEvaluateList) {
        this.kmsEvaluateList = kmsEvaluateList;
    }

    /**
     * One price grade. amount is a String, so comparing two grades as text misorders them: "100"
     * sorts before "20". Parse with new BigDecimal(amount) before comparing or summing.
     */
    public static class KmsComboGradeListBean {
        private int id;
        private String name;
        private String amount;
        private int gradeType;
        private int useNum;
        private String gradeRecipes;
        /**
         * Defaults to false, so a freshly built list has no grade selected until setSelect(true)
         * is called on one.
         */
        private boolean select;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getGradeType() {
            return gradeType;
        }

        public void setGradeType(int gradeType) {
            this.gradeType = gradeType;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public String getGradeRecipes() {
            return gradeRecipes;
        }

        public void setGradeRecipes(String gradeRecipes) {
            this.gradeRecipes = gradeRecipes;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * comboAmountMin and comboAmountMax are independent Strings; nothing ensures min is not above
     * max or that either parses as a number.
     */
    public static class KmsComboRecommendListBean {
        private int id;
        private String pic;
        private String name;
        private String comboAmountMin;
        private String comboAmountMax;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComboAmountMin() {
            return comboAmountMin;
        }

        public void setComboAmountMin(String comboAmountMin) {
            this.comboAmountMin = comboAmountMin;
        }

        public String getComboAmountMax() {
            return comboAmountMax;
        }

        public void setComboAmountMax(String comboAmountMax) {
            this.comboAmountMax = comboAmountMax;
        }
    }
}

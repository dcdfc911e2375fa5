/*
 * Groups a chef's detail record: scalar profile and rating fields, one nested auth record with
 * name, picture, province and specialty text, and a list of review entries. ComboInfoBean,
 * DineShopDescBean and DinningRoomDescBean reuse the nested KmsEvaluateListBean as their review
 * list type. Adding, renaming or retyping a field there changes all four detail shapes at once. No
 * member computes anything; each value is whatever a setter last stored, or the Java default.
 */
package com.example.kitchen.bean;

import java.util.List;

/**
 * 厨师入驻详情 (/chefIntention/info/{id}), with its comments
 */
public class ChenIntentionInfoBean {

    private int id;
    private String wxServiceUrl;
    private int age;
    private String chefProfile;
    private int thumbsUpCount;
    /**
     * thumbsUpStatus is an int kept apart from thumbsUpCount; this class gives its values no
     * meaning and never updates one when the other changes.
     */
    private int thumbsUpStatus;
    /**
     * score is a double, so a value such as 4.5 fits here but cannot go into a review's int score
     * without a cast that drops the .5.
     */
    private double score;
    private String describes;
    /**
     * kmsEvaluateCount is stored on its own and not derived from kmsEvaluateList.size(), so
     * nothing here keeps the two equal.
     */
    private int kmsEvaluateCount;
    private double evaluateScoreRatio;
    /**
     * Null until set; callers reading its name or pic must check it first to avoid a
     * NullPointerException.
     */
    private KmsChefAuthBean kmsChefAuth;
    private List<KmsEvaluateListBean> kmsEvaluateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWxServiceUrl() {
        return wxServiceUrl;
    }

    public void setWxServiceUrl(String wxServiceUrl) {
        this.wxServiceUrl = wxServiceUrl;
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

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getThumbsUpStatus() {
        return thumbsUpStatus;
    }

    public void setThumbsUpStatus(int thumbsUpStatus) {
        this.thumbsUpStatus = thumbsUpStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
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

    public KmsChefAuthBean getKmsChefAuth() {
        return kmsChefAuth;
    }

    public void setKmsChefAuth(KmsChefAuthBean kmsChefAuth) {
        this.kmsChefAuth = kmsChefAuth;
    }

    public List<KmsEvaluateListBean> getKmsEvaluateList() {
        return kmsEvaluateList;
    }

    public void setKmsEvaluateList(List<KmsEvaluateListBean> kmsEvaluateList) {
        this.kmsEvaluateList = kmsEvaluateList;
    }

    /**
     * A static nested class, so it can be built without an outer instance; goodAtRecipes is one
     * String, not a list.
     */
    public static class KmsChefAuthBean {
        private String name;
        private String pic;
        private String province;
        private String goodAtRecipes;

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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getGoodAtRecipes() {
            return goodAtRecipes;
        }

        public void setGoodAtRecipes(String goodAtRecipes) {
            this.goodAtRecipes = goodAtRecipes;
        }
    }

    /**
     * Shared review entry type; its int fields default to 0 when never set, which a reader cannot
     * tell apart from a real 0 score or level.
     */
    public static class KmsEvaluateListBean {
        private int id;
        private String memberPic;
        private String memberName;
        private String content;
        private int memberLevel;
        private int score;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMemberPic() {
            return memberPic;
        }

        public void setMemberPic(String memberPic) {
            this.memberPic = memberPic;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}

/*
 * Holds one user's profile and social counts as plain mutable fields, each read and written only
 * through its own getter and setter, with no checks or side effects. No field depends on another,
 * so setters can run in any order and a bean can be left partly filled.
 */
package com.zenlezo.experience.net.model.menubean;

public class QueryMyRecipesNameBean {
    private int userId;
    /**
     * Typed as Object, like certification and type, so any value or null can be stored; a caller
     * must check with instanceof or cast before use, and a wrong cast throws ClassCastException.
     */
    private Object followedMember;
    private String userName;
    private String headImg;
    private String personalizedSignature;
    private Object certification;
    /**
     * The int counts start at 0 and can never hold null, so 0 cannot tell an unset count from a
     * real zero; the setters also keep negative values unchanged.
     */
    private int attentionCount;
    private int funsCount;
    private int collectCount;
    private int ifAttention;
    private Object type;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getFollowedMember() {
        return followedMember;
    }

    public void setFollowedMember(Object followedMember) {
        this.followedMember = followedMember;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPersonalizedSignature() {
        return personalizedSignature;
    }

    public void setPersonalizedSignature(String personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }

    public Object getCertification() {
        return certification;
    }

    public void setCertification(Object certification) {
        this.certification = certification;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFunsCount() {
        return funsCount;
    }

    public void setFunsCount(int funsCount) {
        this.funsCount = funsCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getIfAttention() {
        return ifAttention;
    }

    public void setIfAttention(int ifAttention) {
        this.ifAttention = ifAttention;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}

/*
 * Holds eight int values (a type, user and promotion ids, a goods type, a source type, a post code
 * and a new-people type), with one getter and setter each and no other logic.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

public class PreviewPromotionGoodsOrderBean {
    /**
     * Every field is a primitive int, so any value never set reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int type;
    private int userId;
    private int promotionUserId;
    private int promotionGoodsId;
    private int promotionGoodsType;
    private int sourceType;
    /**
     * As an int, a post code with leading zeros keeps only its numeric value; for example, a code
     * written 012345 is stored as 12345, and turning it back into text needs zero padding.
     */
    private int receiverPostCode;
    private int newPeopleType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPromotionUserId() {
        return promotionUserId;
    }

    public void setPromotionUserId(int promotionUserId) {
        this.promotionUserId = promotionUserId;
    }

    public int getPromotionGoodsId() {
        return promotionGoodsId;
    }

    public void setPromotionGoodsId(int promotionGoodsId) {
        this.promotionGoodsId = promotionGoodsId;
    }

    public int getPromotionGoodsType() {
        return promotionGoodsType;
    }

    public void setPromotionGoodsType(int promotionGoodsType) {
        this.promotionGoodsType = promotionGoodsType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getReceiverPostCode() {
        return receiverPostCode;
    }

    public void setReceiverPostCode(int receiverPostCode) {
        this.receiverPostCode = receiverPostCode;
    }

    public int getNewPeopleType() {
        return newPeopleType;
    }

    public void setNewPeopleType(int newPeopleType) {
        this.newPeopleType = newPeopleType;
    }
}

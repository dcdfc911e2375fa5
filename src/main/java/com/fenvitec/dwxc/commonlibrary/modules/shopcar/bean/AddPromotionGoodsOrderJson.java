/*
 * Collects the inputs for adding a promotion-goods order, such as promotion and goods ids, invoice
 * details, delivery type and the receiver's address, through setters only. No getter is declared,
 * so the stored values leave the object only through serialization or reflection, not through a
 * method of this class. Every field except userId is a primitive int or a String. An int field
 * that is never set reads as 0, which can't be told apart from an explicit 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class AddPromotionGoodsOrderJson implements Serializable {
    /**
     * Boxed Integer, unlike the other ids: an unset userId stays null rather than 0, so code that
     * reads it must handle null before unboxing.
     */
    private Integer userId;
    private int promotionUserId;
    private int promotionGoodsId;
    private int promotionGoodsType;
    private int newPeopleType;
    private int sourceType;
    private String receiverPostCode;
    private String type;
    private String note;
    /**
     * Invoice fields: billType and billStatus are ints, while header, content and the receiver's
     * contacts are Strings that stay null when unset.
     */
    private int billType;
    private String billHeader;
    private String billContent;
    private String billReceiverPhone;
    private String billReceiverEmail;
    private int billStatus;
    /**
     * Stored as an int here, while WriteAdressBean keeps orderDeliveryType as a String, so copying
     * between the two needs a parse, e.g. Integer.parseInt turns "2" into 2 and throws
     * NumberFormatException on null or non-digit text.
     */
    private int orderDeliveryType;
    /**
     * These receiver fields have the same names as WriteAdressBean's getters, so an address held
     * there can be copied here field by field.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    private int offlineShipId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPromotionUserId(int promotionUserId) {
        this.promotionUserId = promotionUserId;
    }

    public void setPromotionGoodsId(int promotionGoodsId) {
        this.promotionGoodsId = promotionGoodsId;
    }

    public void setPromotionGoodsType(int promotionGoodsType) {
        this.promotionGoodsType = promotionGoodsType;
    }

    public void setNewPeopleType(int newPeopleType) {
        this.newPeopleType = newPeopleType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setReceiverPostCode(String receiverPostCode) {
        this.receiverPostCode = receiverPostCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setBillHeader(String billHeader) {
        this.billHeader = billHeader;
    }

    public void setBillContent(String billContent) {
        this.billContent = billContent;
    }

    public void setBillReceiverPhone(String billReceiverPhone) {
        this.billReceiverPhone = billReceiverPhone;
    }

    public void setBillReceiverEmail(String billReceiverEmail) {
        this.billReceiverEmail = billReceiverEmail;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setOrderDeliveryType(int orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public void setOfflineShipId(int offlineShipId) {
        this.offlineShipId = offlineShipId;
    }

}

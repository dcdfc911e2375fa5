package com.zenlezo.experience.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPreViewBean implements Serializable {
    private String bookingDate;
    private String bookingDescription;
    private String bookingId;
    private String bookingItemId;
    private String bookingName;
    private String bookingPic;
    private String bookingPrice;
    private String bookingTimeSlot;
    private String chefId;
    private int orderType;
    private double promotionAmount;
    private String rightsCardAmount;
    private String rightsCardStatus;
    private String shopAddress;
    private String shopName;
    private StoredValueCardWrapperDtoBean storedValueCardWrapperDto;

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingDescription() {
        return bookingDescription;
    }

    public void setBookingDescription(String bookingDescription) {
        this.bookingDescription = bookingDescription;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingItemId() {
        return bookingItemId;
    }

    public void setBookingItemId(String bookingItemId) {
        this.bookingItemId = bookingItemId;
    }

    public String getBookingName() {
        return bookingName;
    }

    public void setBookingName(String bookingName) {
        this.bookingName = bookingName;
    }

    public String getBookingPic() {
        return bookingPic;
    }

    public void setBookingPic(String bookingPic) {
        this.bookingPic = bookingPic;
    }

    public String getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(String bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public String getBookingTimeSlot() {
        return bookingTimeSlot;
    }

    public void setBookingTimeSlot(String bookingTimeSlot) {
        this.bookingTimeSlot = bookingTimeSlot;
    }

    public String getChefId() {
        return chefId;
    }

    public void setChefId(String chefId) {
        this.chefId = chefId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getRightsCardAmount() {
        return rightsCardAmount;
    }

    public void setRightsCardAmount(String rightsCardAmount) {
        this.rightsCardAmount = rightsCardAmount;
    }

    public String getRightsCardStatus() {
        return rightsCardStatus;
    }

    public void setRightsCardStatus(String rightsCardStatus) {
        this.rightsCardStatus = rightsCardStatus;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public StoredValueCardWrapperDtoBean getStoredValueCardWrapperDto() {
        return storedValueCardWrapperDto;
    }

    public void setStoredValueCardWrapperDto(StoredValueCardWrapperDtoBean storedValueCardWrapperDto) {
        this.storedValueCardWrapperDto = storedValueCardWrapperDto;
    }

    public static class StoredValueCardWrapperDtoBean implements Serializable {
        private List<EnableCardListBean> enableCardList;
        private String isPayPassword;
        private String payAmount;
        private String selectCardAmount;
        private String selectCardIds;

        public List<EnableCardListBean> getEnableCardList() {
            return enableCardList;
        }

        public void setEnableCardList(List<EnableCardListBean> enableCardList) {
            this.enableCardList = enableCardList;
        }

        public String getIsPayPassword() {
            return isPayPassword;
        }

        public void setIsPayPassword(String isPayPassword) {
            this.isPayPassword = isPayPassword;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getSelectCardAmount() {
            return selectCardAmount;
        }

        public void setSelectCardAmount(String selectCardAmount) {
            this.selectCardAmount = selectCardAmount;
        }

        public String getSelectCardIds() {
            return selectCardIds;
        }

        public void setSelectCardIds(String selectCardIds) {
            this.selectCardIds = selectCardIds;
        }

        public static class EnableCardListBean implements Serializable {
        }
    }
}

/*
 * Holds the data shown before a booking order is placed. This covers the booked item with its date
 * and time slot, the booking, booking item and chef ids, the order type, the price and a promotion
 * amount, a rights-card amount and status, the shop's name and address, and a nested stored-value
 * card block. StoredValueCardWrapperDtoBean groups the usable cards, the ids and total of the
 * selected cards, the amount to pay and a pay-password flag. Every accessor stores and returns
 * fields as given, and nothing here recomputes totals when a card selection changes.
 */
package com.zenlezo.experience.bean;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;
import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

public class OrderPreViewBean implements Serializable {
    private String bookingDate;
    private String bookingDescription;
    /**
     * Boxed Integer ids stay null when absent, unlike the int orderType and rightsCardStatus,
     * which read 0. Unboxing a null id into an int throws NullPointerException.
     */
    private Integer bookingId;
    private Integer bookingItemId;
    private String bookingName;
    private String bookingPic;
    /**
     * Booking price and promotion amount are doubles, while rightsCardAmount and the wrapper's
     * amounts are Strings, so combining them means parsing the strings, e.g. with
     * Double.parseDouble. Double arithmetic can also round: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double bookingPrice;
    private String bookingTimeSlot;
    private Integer chefId;
    private int orderType;
    private double promotionAmount;
    private String rightsCardAmount;
    private int rightsCardStatus;
    private String shopAddress;
    private String shopName;
    /**
     * Null when the preview carries no stored-value card block, so reaching into it needs a null
     * check.
     */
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

    public Integer getBookingId() {
        return bookingId;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public Integer getBookingItemId() {
        return bookingItemId;
    }

    public void setBookingItemId(Integer bookingItemId) {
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

    public double getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(double bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public String getBookingTimeSlot() {
        return bookingTimeSlot;
    }

    public void setBookingTimeSlot(String bookingTimeSlot) {
        this.bookingTimeSlot = bookingTimeSlot;
    }

    public Integer getChefId() {
        return chefId;
    }

    public void setChefId(Integer chefId) {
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

    public int getRightsCardStatus() {
        return rightsCardStatus;
    }

    public void setRightsCardStatus(int rightsCardStatus) {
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
        /**
         * Java serialization of this wrapper also needs every EnableCardList element to be
         * serializable, since the list is a field of a Serializable class.
         */
        private List<EnableCardList> enableCardList;
        /**
         * Kept as a String rather than a boolean, so callers compare its text; no parsing happens
         * here.
         */
        private String isPayPassword;
        private String payAmount;
        private String selectCardAmount;
        /**
         * Declared as the concrete ArrayList rather than List, so the setter must be given an
         * ArrayList. The reference is kept as given, and selectCardAmount is not updated when ids
         * are added or removed.
         */
        private ArrayList<Integer> selectCardIds;

        public List<EnableCardList> getEnableCardList() {
            return enableCardList;
        }

        public void setEnableCardList(List<EnableCardList> enableCardList) {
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

        public ArrayList<Integer> getSelectCardIds() {
            return selectCardIds;
        }

        public void setSelectCardIds(ArrayList<Integer> selectCardIds) {
            this.selectCardIds = selectCardIds;
        }

    }
}

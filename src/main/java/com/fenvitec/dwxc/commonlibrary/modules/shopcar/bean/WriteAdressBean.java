/*
 * Holds an order's receiver address, contact, delivery type and an optional offline shop, each
 * with a getter and a setter. The nested MerchantOfflineShop is a separate Serializable class that
 * stores a shop's name, address and id. The outer field stays null until setMerchantOfflineShop is
 * called, so readers must check it before use.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class WriteAdressBean implements Serializable {
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    private String receiverName;
    private String receiverPhone;
    /**
     * The delivery type is a String here but an int in AddPromotionGoodsOrderJson, so a value
     * copied across must be parsed.
     */
    private String orderDeliveryType;
    /**
     * Java serialization of this bean also writes the referenced shop, so the nested class must
     * stay Serializable, or writing a non-null shop fails with NotSerializableException.
     */
    private MerchantOfflineShop merchantOfflineShop;

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public MerchantOfflineShop getMerchantOfflineShop() {
        return merchantOfflineShop;
    }

    public void setMerchantOfflineShop(MerchantOfflineShop merchantOfflineShop) {
        this.merchantOfflineShop = merchantOfflineShop;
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

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    /**
     * A static nested class, so it can be created without an outer WriteAdressBean; an unset id
     * reads 0.
     */
    public static class MerchantOfflineShop implements Serializable {
        private String name;
        private String address;
        private int id;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}

/*
 * Describes one offline shop for display: its name, pictures, an address split into province,
 * city, area and street address, pick-up hours, introduction, phone and id, plus a list of
 * products sold there. Each product is a PmsProductListDtoListBean with name, picture, price,
 * vipPrice and id. Both levels implement Serializable, so a shop can be serialized together with
 * its products when the list is a serializable implementation.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class OffLineShopBean implements Serializable {
    private String name;
    private String bigPic;
    /**
     * The address is stored in four separate parts; a full address line has to be joined by the
     * caller, and any part may be null.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Opening and closing pick-up hours are text with no format enforced; deciding whether now
     * falls inside the window needs both parsed, and a window such as 22:00 to 02:00 that crosses
     * midnight must be handled by the caller.
     */
    private String pickUpStartHour;
    private String pickUpEndHour;
    private String introduction;
    private String phone;
    private String pic;
    private List<PmsProductListDtoListBean> productList;
    /**
     * The shop id is a String here, unlike the int ids on several other beans, so compare ids with
     * equals.
     */
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPickUpStartHour() {
        return pickUpStartHour;
    }

    public void setPickUpStartHour(String pickUpStartHour) {
        this.pickUpStartHour = pickUpStartHour;
    }

    public String getPickUpEndHour() {
        return pickUpEndHour;
    }

    public void setPickUpEndHour(String pickUpEndHour) {
        this.pickUpEndHour = pickUpEndHour;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<PmsProductListDtoListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<PmsProductListDtoListBean> productList) {
        this.productList = productList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class PmsProductListDtoListBean implements Serializable {
        private String pic;
        private String name;
        private String price;
        /**
         * price and vipPrice are both text; choosing the lower one needs parsing, since as strings
         * "9.9" compares greater than "10".
         */
        private String vipPrice;
        private String id;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

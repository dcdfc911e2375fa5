/*
 * Describes one module of a listing screen as a single Serializable object. It holds a type code,
 * a title and a more-flag, plus slots for an advert, booking entries, IndexChefShopListBean
 * entries, order-booking entries and product entries. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapters ask each item for getItemType to choose
 * a layout, and here that value is moduleType. The two nested classes hold the order-booking entry
 * fields and the advert fields. All accessors store and return values unchanged.
 */
package com.zenlezo.experience.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;
import java.io.Serializable;
import java.util.List;

public class NewExperienceShopBean implements Serializable, MultiItemEntity {
    private AppAdvertiseBean appAdvertise;
    private int id;
    /**
     * Each module carries all four list slots at once. The setters store the caller's lists as
     * given and the getters return the same references. Any slot that was not set stays null, so
     * readers must null-check a list before iterating it.
     */
    private List<IndexBookingBean> indexBookingList;
    private List<IndexChefShopListBean> indexChefShopList;
    private List<IndexOrderBookingList> indexOrderBookingList;
    private List<IndexProductListBean> indexProductList;
    /**
     * Kept as an int rather than a boolean, so which values mean there is more is decided by the
     * code reading it. It reads 0 when unset.
     */
    private int moduleHaveMore;
    private String moduleTitle;
    /**
     * Doubles as the adapter view type through getItemType, so changing it changes the type
     * reported to the adapter.
     */
    private int moduleType;

    public AppAdvertiseBean getAppAdvertise() {
        return appAdvertise;
    }

    public void setAppAdvertise(AppAdvertiseBean appAdvertise) {
        this.appAdvertise = appAdvertise;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<IndexBookingBean> getIndexBookingList() {
        return indexBookingList;
    }

    public void setIndexBookingList(List<IndexBookingBean> indexBookingList) {
        this.indexBookingList = indexBookingList;
    }

    public List<IndexChefShopListBean> getIndexChefShopList() {
        return indexChefShopList;
    }

    public void setIndexChefShopList(List<IndexChefShopListBean> indexChefShopList) {
        this.indexChefShopList = indexChefShopList;
    }

    public List<IndexOrderBookingList> getIndexOrderBookingList() {
        return indexOrderBookingList;
    }

    public void setIndexOrderBookingList(List<IndexOrderBookingList> indexOrderBookingList) {
        this.indexOrderBookingList = indexOrderBookingList;
    }

    public List<IndexProductListBean> getIndexProductList() {
        return indexProductList;
    }

    public void setIndexProductList(List<IndexProductListBean> indexProductList) {
        this.indexProductList = indexProductList;
    }

    public int getModuleHaveMore() {
        return moduleHaveMore;
    }

    public void setModuleHaveMore(int moduleHaveMore) {
        this.moduleHaveMore = moduleHaveMore;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Returns moduleType directly, so a module whose type was never set reports item type 0. Each
     * type value that can arrive needs a layout registered with the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return moduleType;
    }

    /**
     * Holds one order-booking entry: booked item name, description, picture and time, order type,
     * pickup code, and the shop's name and address. It mirrors part of MineBookListBean's fields
     * but is a separate class with no shared code.
     */
    public static class IndexOrderBookingList implements Serializable {
        private String bookingDescription;
        private String bookingName;
        private String bookingPic;
        private String bookingTime;
        private int id;
        private String orderType;
        private String pickupCode;
        private String shopAddress;
        private String shopName;

        public String getBookingDescription() {
            return bookingDescription;
        }

        public void setBookingDescription(String bookingDescription) {
            this.bookingDescription = bookingDescription;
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

        public String getBookingTime() {
            return bookingTime;
        }

        public void setBookingTime(String bookingTime) {
            this.bookingTime = bookingTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPickupCode() {
            return pickupCode;
        }

        public void setPickupCode(String pickupCode) {
            this.pickupCode = pickupCode;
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
    }

    /**
     * Holds one advert: name, url, content url, resource id, name and type, and a store id.
     * resourcesId is an int that reads 0 when unset, while every other field is a String that
     * reads null.
     */
    public static class AppAdvertiseBean implements Serializable {
        private String contentUrl;
        private String name;
        private int resourcesId;
        private String resourcesName;
        private String resourcesType;
        private String storeid;
        private String url;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(int resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }

        public String getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

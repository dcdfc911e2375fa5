/*
 * Holds one titled block of product entries: a title string plus a list of ProductFlowListDTO
 * items, each carrying the display fields for a single product such as name, picture, prices, shop
 * and SKU. Both classes only store and return values. No method validates, converts or copies
 * anything. Both implement Serializable, so an instance can go through Java serialization together
 * with its list, as long as the list object itself is serializable.
 */
package com.zenlezo.experience.bean;

import java.io.Serializable;
import java.util.List;

public class ExperienceShopWaterfallBean implements Serializable {
    private String moudleTitle;
    /**
     * Held by reference. The setter stores the caller's list and the getter hands back that same
     * list, so adding to or clearing it from outside changes this bean. It is null until set.
     */
    private List<ProductFlowListDTO> productFlowList;

    public String getMoudleTitle() {
        return moudleTitle;
    }

    public void setMoudleTitle(String moudleTitle) {
        this.moudleTitle = moudleTitle;
    }

    public List<ProductFlowListDTO> getProductFlowList() {
        return productFlowList;
    }

    public void setProductFlowList(List<ProductFlowListDTO> productFlowList) {
        this.productFlowList = productFlowList;
    }

    /**
     * Prices here are text, so any arithmetic on them needs parsing first. id and memberLevelPic
     * are primitive ints and read as 0 when never set, while the String fields read as null.
     */
    public static class ProductFlowListDTO implements Serializable {
        private String activityTag;
        private int id;
        private int memberLevelPic;
        private String name;
        private String offlineShopId;
        private String originalPrice;
        private String pic;
        private String price;
        private String shopName;
        private String skuCode;

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberLevelPic() {
            return memberLevelPic;
        }

        public void setMemberLevelPic(int memberLevelPic) {
            this.memberLevelPic = memberLevelPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfflineShopId() {
            return offlineShopId;
        }

        public void setOfflineShopId(String offlineShopId) {
            this.offlineShopId = offlineShopId;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
}

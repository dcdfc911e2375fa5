/*
 * Holds the gift pack payload as one root with three nested DTO types: a list of coupons, a single
 * advert and a list of products, plus two text fields for the page. Unlike most of the
 * neighbouring beans, neither the root nor any nested DTO implements Serializable, so handing an
 * instance to Java serialization throws NotSerializableException. Getters return the stored
 * references, and unset fields stay null for objects and 0 for ints.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;

/**
 * New-user gift pack page (/newPeople/info/1): page colours and picture, the coupons to
 * claim, the advert slot and the goods offered to new users.
 */
public class NewPeopleActivityBean {
    /**
     * Colour kept as text exactly as received; nothing here checks its format, so a parser that
     * rejects bad input will see it unchanged.
     */
    private String backgroundColor;
    private String topPic;
    /**
     * Null when absent, which callers must treat separately from an empty list before looping.
     */
    private List<IndexCouponListDTO> indexCouponList;
    /**
     * A single object, not a list, so a page has at most one advert slot; null when none was set.
     */
    private AppAdvertiseDTO appAdvertise;
    private List<IndexProductListDTO> indexProductList;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTopPic() {
        return topPic;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }

    public List<IndexCouponListDTO> getIndexCouponList() {
        return indexCouponList;
    }

    public void setIndexCouponList(List<IndexCouponListDTO> indexCouponList) {
        this.indexCouponList = indexCouponList;
    }

    public AppAdvertiseDTO getAppAdvertise() {
        return appAdvertise;
    }

    public void setAppAdvertise(AppAdvertiseDTO appAdvertise) {
        this.appAdvertise = appAdvertise;
    }

    public List<IndexProductListDTO> getIndexProductList() {
        return indexProductList;
    }

    public void setIndexProductList(List<IndexProductListDTO> indexProductList) {
        this.indexProductList = indexProductList;
    }

    /**
     * One coupon: couponType 0 full reduction, 1 discount, 2 cash, 3 freight; conditionUnit 0 counts
     * yuan, otherwise pieces.
     */
    public static class IndexCouponListDTO {
        private int id;
        /**
         * Defaults to 0 when unset, so a coupon missing this value reads as full reduction under
         * the coding above.
         */
        private int couponType;
        /**
         * amount and conditionTotal are text; a threshold check such as conditionTotal "100"
         * against an order of 99.5 needs both sides parsed first.
         */
        private String amount;
        private String conditionTotal;
        /**
         * Also defaults to 0, which the rule above counts as yuan, so a missing unit reads as a
         * yuan threshold rather than a piece count.
         */
        private int conditionUnit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConditionTotal() {
            return conditionTotal;
        }

        public void setConditionTotal(String conditionTotal) {
            this.conditionTotal = conditionTotal;
        }

        public int getConditionUnit() {
            return conditionUnit;
        }

        public void setConditionUnit(int conditionUnit) {
            this.conditionUnit = conditionUnit;
        }
    }

    /**
     * The advert slot and where a tap on it leads.
     */
    public static class AppAdvertiseDTO {
        private String url;
        private String name;
        private String contentUrl;
        /**
         * resourcesType and resourcesId are Integer rather than int, so they are null when absent
         * and unboxing them into an int throws NullPointerException; check for null first.
         */
        private Integer resourcesType;
        private Integer resourcesId;
        private String resourcesName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Integer getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(Integer resourcesType) {
            this.resourcesType = resourcesType;
        }

        public Integer getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(Integer resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getResourcesName() {
            return resourcesName;
        }

        public void setResourcesName(String resourcesName) {
            this.resourcesName = resourcesName;
        }
    }

    /**
     * One gift-pack product; shopType is set by the screen that lists it.
     */
    public static class IndexProductListDTO {
        /**
         * skuId is an int while the price stays text; an unset skuId reads as 0.
         */
        private int skuId;
        private String name;
        private String pic;
        private String price;
        /**
         * Reads 0 until the listing screen sets it, so code that runs before that sees 0.
         */
        private int shopType;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }
    }
}

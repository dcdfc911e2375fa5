/*
 * Serializable model of a product's SKU data: a list of stock entries, a list of attribute groups,
 * a member level id and a minimum order number. Each stock entry holds identifiers, a stock count,
 * int flags, timing strings, pictures, a video url and several prices, plus its own list of
 * per-member-level prices. Each attribute group pairs an attribute name with a list of string
 * values. It is the only nested type with setters, so a caller can build or edit it, while the
 * other types are read through getters only. Unset lists and objects read as null, unset ints as
 * 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkuBean implements Serializable {
    private List<PmsSkuStockListBean> pmsSkuStockList;
    private int memberLevelId;
    private List<PmsProductAttributeValueListBean> pmsProductAttributeValueList;
    private int minOrderNum;

    public List<PmsSkuStockListBean> getPmsSkuStockList() {
        return pmsSkuStockList;
    }

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public List<PmsProductAttributeValueListBean> getPmsProductAttributeValueList() {
        return pmsProductAttributeValueList;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    /**
     * Attribute group: productAttributeName names the group and subList holds its value strings;
     * both can be set and read.
     */
    public static class PmsProductAttributeValueListBean implements Serializable {
        private String productAttributeName;
        private List<String> subList;

        public String getProductAttributeName() {
            return productAttributeName;
        }

        public List<String> getSubList() {
            return subList;
        }

        /**
         * These three ids can be set but not read back through this class; as non-transient fields
         * of a Serializable class they still travel in its serialized form.
         */
        private int id;
        private int productAttributeId;
        private int productId;

        public void setId(int id) {
            this.id = id;
        }

        public void setProductAttributeId(int productAttributeId) {
            this.productAttributeId = productAttributeId;
        }

        public void setProductAttributeName(String productAttributeName) {
            this.productAttributeName = productAttributeName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSubList(List<String> subList) {
            this.subList = subList;
        }

    }
    /**
     * One stock entry. Prices mix types: price, vipPrice, vipNextPrice and originalPrice are
     * BigDecimal, while preSalePrice, isVipPrice, sales and lowStock are strings, so numeric work
     * on the latter needs parsing first.
     */
    public static class PmsSkuStockListBean implements Serializable {
        private String spData;
        /**
         * Integer rather than int, so an absent product id reads as null instead of 0, and
         * unboxing it into an int throws NullPointerException.
         */
        private Integer productId;
        private int id;
        private String key;
        /**
         * Flag and type fields are plain ints; nothing here restricts or interprets the values
         * stored in them.
         */
        private int stockFlag;
        private String pic;
        /**
         * BigDecimal equals also compares scale, so 2.0 and 2.00 are unequal; compare prices with
         * compareTo, and check for null since no default is set.
         */
        private BigDecimal price;
        private BigDecimal vipPrice;
        private List<MemberPriceListBean> memberPriceList;
        private String skuCode;
        private int stock;
        private List<PicBean> picList;
        private int videoFlag;
        private String videoUrl;
        private BigDecimal vipNextPrice;
        private BigDecimal originalPrice;
        private String isVipPrice;
        private int activityFlag;
        private String preSalePrice;
        private String activityNotice;
        private int timeLimitFlag;
        private String timeLimitStartTime;
        private String timeLimitEndTime;
        private String activityTypeName;
        private String sales;
        private int priceType;
        private int lockStock;
        private String lowStock;

        public String getSpData() {
            return spData;
        }

        public Integer getProductId() {
            return productId;
        }

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getStockFlag() {
            return stockFlag;
        }

        public String getPic() {
            return pic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getVipPrice() {
            return vipPrice;
        }

        public List<MemberPriceListBean> getMemberPriceList() {
            return memberPriceList;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public int getStock() {
            return stock;
        }

        public List<PicBean> getPicList() {
            return picList;
        }

        public int getVideoFlag() {
            return videoFlag;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public BigDecimal getVipNextPrice() {
            return vipNextPrice;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public String getIsVipPrice() {
            return isVipPrice;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public String getPreSalePrice() {
            return preSalePrice;
        }

        public String getActivityNotice() {
            return activityNotice;
        }

        public int getTimeLimitFlag() {
            return timeLimitFlag;
        }

        public String getTimeLimitStartTime() {
            return timeLimitStartTime;
        }

        public String getTimeLimitEndTime() {
            return timeLimitEndTime;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public String getSales() {
            return sales;
        }

        public int getPriceType() {
            return priceType;
        }

        public int getLockStock() {
            return lockStock;
        }

        public String getLowStock() {
            return lowStock;
        }

        /**
         * Price for one member level, paired with its memberLevelId; memberPrice is BigDecimal and
         * reads as null when unset.
         */
        public static class MemberPriceListBean implements Serializable {
            private BigDecimal memberPrice;
            private String memberLevelName;
            private int memberLevelId;

            public BigDecimal getMemberPrice() {
                return memberPrice;
            }

            public String getMemberLevelName() {
                return memberLevelName;
            }

            public int getMemberLevelId() {
                return memberLevelId;
            }

        }
        /**
         * Picture entry with only a pic string and an int type; unlike ProductComment's PicBean
         * there is no url.
         */
        public static class PicBean implements Serializable {
            private String pic;
            private int type;

            public String getPic() {
                return pic;
            }

            public int getType() {
                return type;
            }

        }
    }
}

/*
 * Holds everything one product detail carries as a tree of Serializable classes: price and stock,
 * promotions, group records, member card prices, shops, services, comments and recommendations.
 * Almost every member is a getter over a private field, so once filled the tree is read-only to
 * code using it. The only ways to change values are setCheck on a package promotion,
 * setMemberLevel on a merchant recommendation, and the full constructor of a member card discount.
 * Types are mixed: some prices are BigDecimal and others Strings, and several ids and flags are
 * boxed, so they can be null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CommodityDetailBean implements Serializable {
    private CommodityDetailBean.MerchantOnlineShopBean merchantOnlineShop;
    private int id;
    private String name;
    /**
     * price and originalPrice are BigDecimal, while vipPrice, vipNextPrice and preSalePrice are
     * Strings. Comparing a VIP price with price therefore means parsing it first, as in new
     * BigDecimal(getVipPrice()), which throws on null or non-numeric text.
     */
    private BigDecimal price;
    private PmsSkuStockDtoBean pmsSkuStockDto;
    /**
     * minOrderNum is a primitive int, so a value that was never supplied reads 0, with no separate
     * null case.
     */
    private int minOrderNum;
    /**
     * activityId and activityFlag are Integer, so both can be null, and unboxing either into an
     * int without a null check throws NullPointerException.
     */
    private Integer activityId;
    private Integer activityFlag;
    private List<PackagePromotionDtoListBean> packagePromotionDtoList;
    private List<ResfullDiscountDto> fullDiscountDtoList;
    /**
     * isVipPrice, previewFlag, timeLimitFlag and priceType are plain int codes whose values this
     * class neither names nor checks.
     */
    private int isVipPrice;
    /**
     * This memberLevelId is an int, while PmsMemberCardDiscountDto keeps its own as a Long.
     * Comparing an int 3 with that Long through == unboxes the Long and throws if it is null.
     * Long.equals(3) is false, because 3 boxes to Integer, so matching them needs an explicit
     * conversion.
     */
    private int memberLevelId;
    private String shipmentPlacePrivinceName;
    /**
     * stock, limitStock and sales are Strings, so any numeric check against a chosen quantity
     * needs parsing, and Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    private String stock;
    private List<PmsMemberCardDiscountDto> memberCardDiscountList;
    private List<String> saleTypeList;
    private String deliveryMode;
    private List<CommodityDetailBean.MerchantOfflineShopList> merchantOfflineShopList;
    private List<CommodityDetailBean.ProductMerchantRecommandList> productMerchantRecommandList;
    private int previewFlag;
    private String vipNextPrice;
    private BigDecimal originalPrice;
    private String activityNotice;
    private OpeningRecordMainDto openingRecordMainDto;
    private String vipPrice;
    private String limitStock;
    private int timeLimitFlag;
    /**
     * The time-limit window is two unparsed strings; this class does not compare them with the
     * clock or with timeLimitFlag.
     */
    private String timeLimitStartTime;
    private String timeLimitEndTime;
    private String fullDiscountStr;
    private String activityTypeName;
    private String sales;
    private String preSalePrice;
    /**
     * activityRuleStr stays a raw String here, and nothing in this class parses it into the nested
     * ActivityRuleStrBean below.
     */
    private String activityRuleStr;
    private int priceType;
    private String subTitle;
    private String advertising;
    private String advertisingUrl;
    private String beltPic;
    private String couponName;
    private List<ServiceListBean> serviceList;
    /**
     * The three mobile Html fields hold markup as plain Strings and are returned exactly as
     * stored.
     */
    private String mobileDetailHtml;
    private String mobileSpecificationsHtml;
    private String mobileAfterSaleHtml;
    private List<CommentListBean> commentList;
    /**
     * commentCount is a separate field, not derived from commentList, so the two can disagree, and
     * getCommentList().size() is not a substitute for it.
     */
    private int commentCount;
    private String satisfaction;
    /**
     * recommandList uses the RecommandListBean type nested inside CommentListBean, even though the
     * list sits at the top level here.
     */
    private List<CommentListBean.RecommandListBean> recommandList;
    private List<SellingListBean> sellingList;

    public CommodityDetailBean.MerchantOnlineShopBean getMerchantOnlineShop() {
        return merchantOnlineShop;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public PmsSkuStockDtoBean getPmsSkuStockDto() {
        return pmsSkuStockDto;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getActivityFlag() {
        return activityFlag;
    }

    public List<PackagePromotionDtoListBean> getPackagePromotionDtoList() {
        return packagePromotionDtoList;
    }

    public List<ResfullDiscountDto> getFullDiscountDtoList() {
        return fullDiscountDtoList;
    }

    public int getIsVipPrice() {
        return isVipPrice;
    }

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public String getShipmentPlacePrivinceName() {
        return shipmentPlacePrivinceName;
    }

    public String getStock() {
        return stock;
    }

    public List<PmsMemberCardDiscountDto> getMemberCardDiscountList() {
        return memberCardDiscountList;
    }

    public List<String> getSaleTypeList() {
        return saleTypeList;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public List<CommodityDetailBean.MerchantOfflineShopList> getMerchantOfflineShopList() {
        return merchantOfflineShopList;
    }

    public List<CommodityDetailBean.ProductMerchantRecommandList> getProductMerchantRecommandList() {
        return productMerchantRecommandList;
    }

    public int getPreviewFlag() {
        return previewFlag;
    }

    public String getVipNextPrice() {
        return vipNextPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getActivityNotice() {
        return activityNotice;
    }

    public OpeningRecordMainDto getOpeningRecordMainDto() {
        return openingRecordMainDto;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getLimitStock() {
        return limitStock;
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

    public String getFullDiscountStr() {
        return fullDiscountStr;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getSales() {
        return sales;
    }

    public String getPreSalePrice() {
        return preSalePrice;
    }

    public String getActivityRuleStr() {
        return activityRuleStr;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAdvertising() {
        return advertising;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public String getBeltPic() {
        return beltPic;
    }

    public String getCouponName() {
        return couponName;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public String getMobileDetailHtml() {
        return mobileDetailHtml;
    }

    public String getMobileSpecificationsHtml() {
        return mobileSpecificationsHtml;
    }

    public String getMobileAfterSaleHtml() {
        return mobileAfterSaleHtml;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public List<CommentListBean.RecommandListBean> getRecommandList() {
        return recommandList;
    }

    public List<SellingListBean> getSellingList() {
        return sellingList;
    }

    /**
     * A service entry made of a title and a content string, both read-only.
     */
    public static class ServiceListBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

    }
    /**
     * One entry of fullDiscountDtoList. type is an int code, fullReductionId is a long, and
     * giftDtoList holds its gifts. desc and des are separate fields, and neither is filled from
     * the other.
     */
    public static class ResfullDiscountDto implements Serializable {
        private int type;
        private List<ResFullReductionGiftDto> giftDtoList;
        private long fullReductionId;
        private String name;
        private String desc;
        private String title;
        private String des;

        public int getType() {
            return type;
        }

        public List<ResFullReductionGiftDto> getGiftDtoList() {
            return giftDtoList;
        }

        public long getFullReductionId() {
            return fullReductionId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        /**
         * A gift inside that entry, with a picture, a subtitle, a name and a price kept as text.
         */
        public static class ResFullReductionGiftDto implements Serializable {
            private String pic;
            private String subTitle;
            private String name;
            private String price;

            public String getPic() {
                return pic;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

        }
    }
    /**
     * groupCount is a String and is not derived from recordDtoList, so the count and the number of
     * records may differ.
     */
    public static class OpeningRecordMainDto implements Serializable {
        private String groupCount;
        private List<RecordDtoList> recordDtoList;

        public String getGroupCount() {
            return groupCount;
        }

        public List<RecordDtoList> getRecordDtoList() {
            return recordDtoList;
        }

        /**
         * One record. difference and invalidTime are unparsed strings, orderId is an int,
         * isVirtualOrder is an int flag, and relateMemberDtos carries only member head images.
         */
        public static class RecordDtoList implements Serializable {
            private List<RelateMemberDtosBean> relateMemberDtos;
            private String difference;
            private String invalidTime;
            private int orderId;
            private int isVirtualOrder;

            public List<RelateMemberDtosBean> getRelateMemberDtos() {
                return relateMemberDtos;
            }

            public String getDifference() {
                return difference;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getIsVirtualOrder() {
                return isVirtualOrder;
            }

            /**
             * Holds a single memberHead string for each related member.
             */
            public static class RelateMemberDtosBean implements Serializable {
                private String memberHead;

                public String getMemberHead() {
                    return memberHead;
                }

            }
        }
    }
    /**
     * Has both a no-argument constructor and a full one, so it can be built empty or by hand; with
     * the empty one every field stays null.
     */
    public static class PmsMemberCardDiscountDto implements Serializable {
        private Long memberLevelId;
        private String name;
        private BigDecimal memberPrice;
        private String disCountContent;
        private BigDecimal originalPrice;

        public PmsMemberCardDiscountDto() {
        }

        /**
         * Arguments come in the order level, name, content, originalPrice, memberPrice, which
         * differs from the field order. new PmsMemberCardDiscountDto(1L, n, c, a, b) gives
         * originalPrice a and memberPrice b, so swapping the last two silently swaps the prices.
         */
        public PmsMemberCardDiscountDto(Long memberLevelId, String name, String disCountContent, BigDecimal originalPrice, BigDecimal memberPrice) {
            this.memberLevelId = memberLevelId;
            this.name = name;
            this.disCountContent = disCountContent;
            this.originalPrice = originalPrice;
            this.memberPrice = memberPrice;
        }

        public Long getMemberLevelId() {
            return memberLevelId;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getMemberPrice() {
            return memberPrice;
        }

        public String getDisCountContent() {
            return disCountContent;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

    }
    /**
     * One offline shop. longitudeAndLatitude is a single String that callers split themselves, and
     * this class defines no separator or order for it.
     */
    public static class MerchantOfflineShopList implements Serializable {
        private String longitudeAndLatitude;
        private String address;
        private String name;
        private String city;
        private String area;

        public String getLongitudeAndLatitude() {
            return longitudeAndLatitude;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

    }
    /**
     * One package promotion. check is its only mutable field: it starts false and changes only
     * through setCheck, while both prices stay Strings.
     */
    public static class PackagePromotionDtoListBean implements Serializable {
        private int id;
        private List<PackagePromotionProductListBean> packagePromotionProductList;
        private boolean check;
        private String promotionPrice;
        private String price;

        public int getId() {
            return id;
        }

        public List<PackagePromotionProductListBean> getPackagePromotionProductList() {
            return packagePromotionProductList;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * A product inside the package. productId is an Integer and may be null, and its
         * promotionPrice is text kept apart from the package's own promotionPrice.
         */
        public static class PackagePromotionProductListBean implements Serializable {
            private Integer productId;
            private String promotionPrice;
            private String productPic;

            public Integer getProductId() {
                return productId;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public String getProductPic() {
                return productPic;
            }

        }
    }
    /**
     * A product recommended by the merchant. id is an int but storeId is a String, unlike the int
     * storeId in SellingListBean and RecommandListBean, so store ids from these lists compare
     * equal only after conversion.
     */
    public static class ProductMerchantRecommandList implements Serializable {
        private int id;
        private String storeId;
        private int memberLevel;
        private String pic;
        private String name;
        private String price;

        public int getId() {
            return id;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

    }
    /**
     * One comment. productStar is an int rating with no range check here, and the author's icon,
     * nickname and level name come as text.
     */
    public static class CommentListBean implements Serializable {
        private int id;
        private String memberIcon;
        private String memberNickName;
        private String content;
        private String memberLevelName;
        private int productStar;

        public int getId() {
            return id;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getContent() {
            return content;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public int getProductStar() {
            return productStar;
        }

        /**
         * Its fields carry an X suffix, as in productNameX, productPicX and productIdX. The same
         * kind of data is therefore read through different getter names here than in
         * SellingListBean.
         */
        public static class RecommandListBean implements Serializable {
            private String productNameX;
            private String productPrice;
            private String productPicX;
            private String productSubTitle;
            private int productIdX;
            private int storeId;

            public String getProductNameX() {
                return productNameX;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductPicX() {
                return productPicX;
            }

            public String getProductSubTitle() {
                return productSubTitle;
            }

            public int getProductIdX() {
                return productIdX;
            }

            public int getStoreId() {
                return storeId;
            }

        }
    }
    /**
     * A product entry with an int productId, an int storeId and a price kept as text.
     */
    public static class SellingListBean implements Serializable {
        private String productName;
        private String productPrice;
        private String productPic;
        private int productId;
        private int storeId;

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductPic() {
            return productPic;
        }

        public int getProductId() {
            return productId;
        }

        public int getStoreId() {
            return storeId;
        }

    }
    /**
     * The online shop. idX and nameX carry an X suffix, while pic and qrCodeUrl are plain strings.
     */
    public static class MerchantOnlineShopBean implements Serializable {
        private int idX;
        private String nameX;
        private String pic;
        private String qrCodeUrl;

        public int getIdX() {
            return idX;
        }

        public String getNameX() {
            return nameX;
        }

        public String getPic() {
            return pic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

    }
    /**
     * Holds four of the seven fields of the top-level ActivityRuleStrBean, under the same names
     * and as Strings. It is a separate type, so an instance of one cannot be assigned to the
     * other.
     */
    public static class ActivityRuleStrBean implements Serializable {
        private String minPhaseNum;
        private String planNum;
        private String planType;
        private String minOrderNum;

        public String getMinPhaseNum() {
            return minPhaseNum;
        }

        public String getPlanNum() {
            return planNum;
        }

        public String getPlanType() {
            return planType;
        }

        public String getMinOrderNum() {
            return minOrderNum;
        }

    }
    /**
     * Media and codes: picList holds images, key and skuCode are strings, and a video is described
     * by videoFlag, videoUrl and videoLength. videoLength is text, and this class does not tie
     * videoFlag to whether videoUrl is null.
     */
    public static class PmsSkuStockDtoBean implements Serializable {
        private List<PicListBean> picList;
        private String key;
        private String videoLength;
        private String skuCode;
        private int videoFlag;
        private String videoUrl;

        public List<PicListBean> getPicList() {
            return picList;
        }

        public String getKey() {
            return key;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public int getVideoFlag() {
            return videoFlag;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * One entry of picList: a pic string and an int type code that this class does not
         * interpret.
         */
        public static class PicListBean implements Serializable {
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

/*
 * Describes one presale product page. It holds prices and counts as strings, one SKU with its
 * pictures and video flag, related products, service notes, comments, and three HTML fragments for
 * the detail, specification and after-sale sections. Each list entry is modelled by a nested
 * static class, and every one of them implements Serializable. Serializing the outer bean walks
 * into every field, so a nested object that was not serializable would make writeObject fail with
 * NotSerializableException. Getters return the stored references, so changing a returned list
 * changes the bean.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PresaleDetailBean implements Serializable {
    private int productId;
    /**
     * Null until set, so callers iterating it need a null check. The list itself must be a
     * serializable implementation, such as ArrayList, for the bean to serialize.
     */
    private List<SellingListBean> sellingList;
    /**
     * Prices are Strings, so any arithmetic or comparison needs parsing first, and a malformed
     * value fails only when it is parsed. Nothing here links productPrePrice to productPrice.
     */
    private String productPrePrice;
    private String productPrice;
    private String productSubTitle;
    private String productName;
    /**
     * productCount is text, not a number: "10" and "010" are different strings even though both
     * parse to 10.
     */
    private String productCount;
    private String couponName;
    /**
     * The SKU being described carries its own price string, separate from productPrice; nothing
     * here keeps the two equal.
     */
    private PmsSkuStockDtoBean pmsSkuStockDto;
    private String productPic;
    private List<ServiceListBean> serviceList;
    /**
     * The end time is kept as raw text in whatever format the setter received; no parsing or
     * checking happens here.
     */
    private String balancePayEndTime;
    /**
     * The three HTML fragments are stored verbatim with no escaping or validation, so a renderer
     * receives exactly what was set.
     */
    private String mobileDetailHtml;
    private String mobileSpecificationsHtml;
    private String mobileAfterSaleHtml;
    /**
     * Both comment fields start null; an empty list and a missing list are different states that
     * callers must each handle.
     */
    private List<CommentListBean> commentList;
    /**
     * commentCount reuses CommentListBean, the same type as the list entries, so it has content,
     * nickname and star fields even when used as a count. Which of those fields are filled depends
     * entirely on the data given.
     */
    private CommentListBean commentCount;
    /**
     * Satisfaction is text, so any percentage or score in it must be parsed before it is compared.
     */
    private String satisfaction;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to the result adds to this
     * bean.
     */
    public List<SellingListBean> getSellingList() {
        return sellingList;
    }

    public void setSellingList(List<SellingListBean> sellingList) {
        this.sellingList = sellingList;
    }

    public String getProductPrePrice() {
        return productPrePrice;
    }

    public void setProductPrePrice(String productPrePrice) {
        this.productPrePrice = productPrePrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSubTitle() {
        return productSubTitle;
    }

    public void setProductSubTitle(String productSubTitle) {
        this.productSubTitle = productSubTitle;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public PmsSkuStockDtoBean getPmsSkuStockDto() {
        return pmsSkuStockDto;
    }

    public void setPmsSkuStockDto(PmsSkuStockDtoBean pmsSkuStockDto) {
        this.pmsSkuStockDto = pmsSkuStockDto;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public String getBalancePayEndTime() {
        return balancePayEndTime;
    }

    public void setBalancePayEndTime(String balancePayEndTime) {
        this.balancePayEndTime = balancePayEndTime;
    }

    public String getMobileDetailHtml() {
        return mobileDetailHtml;
    }

    public void setMobileDetailHtml(String mobileDetailHtml) {
        this.mobileDetailHtml = mobileDetailHtml;
    }

    public String getMobileSpecificationsHtml() {
        return mobileSpecificationsHtml;
    }

    public void setMobileSpecificationsHtml(String mobileSpecificationsHtml) {
        this.mobileSpecificationsHtml = mobileSpecificationsHtml;
    }

    public String getMobileAfterSaleHtml() {
        return mobileAfterSaleHtml;
    }

    public void setMobileAfterSaleHtml(String mobileAfterSaleHtml) {
        this.mobileAfterSaleHtml = mobileAfterSaleHtml;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public CommentListBean getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(CommentListBean commentCount) {
        this.commentCount = commentCount;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * A related product entry; its productId is independent of the outer productId, and its price
     * is again a String.
     */
    public static class SellingListBean implements Serializable {
        private int productId;
        private String productName;
        private String productPrice;
        private String productPic;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }

    /**
     * One comment entry. productStar is a plain int with no range enforced, and an unset value
     * reads 0, the same as an explicit zero rating.
     */
    public static class CommentListBean implements Serializable {
        private String memberIcon;
        private String memberNickName;
        private String content;
        private String memberLevelName;
        /**
         * A stored 7 would be returned as 7; no clamping to any star scale happens here.
         */
        private int productStar;

        public String getMemberIcon() {
            return memberIcon;
        }

        public void setMemberIcon(String memberIcon) {
            this.memberIcon = memberIcon;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public void setMemberNickName(String memberNickName) {
            this.memberNickName = memberNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public int getProductStar() {
            return productStar;
        }

        public void setProductStar(int productStar) {
            this.productStar = productStar;
        }
    }

    /**
     * A title and body pair for one service note, both stored as given and null until set.
     */
    public static class ServiceListBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One SKU with a key, an id, a price string, a picture list and video details.
     */
    public static class PmsSkuStockDtoBean implements Serializable {
        private String key;
        /**
         * videoFlag is an int rather than a boolean, so any value is possible and callers choose
         * which values mean a video is present.
         */
        private int videoFlag;
        /**
         * videoLength is text, so a duration must be parsed before it can be added or compared as
         * a number.
         */
        private String videoLength;
        /**
         * The picture list may be null or empty; callers showing the first picture must check the
         * size before calling get(0).
         */
        private List<String> picList;
        private int id;
        /**
         * This price is a String separate from the outer productPrice and productPrePrice, and it
         * is not synchronised with either.
         */
        private String price;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getVideoFlag() {
            return videoFlag;
        }

        public void setVideoFlag(int videoFlag) {
            this.videoFlag = videoFlag;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(String videoLength) {
            this.videoLength = videoLength;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}

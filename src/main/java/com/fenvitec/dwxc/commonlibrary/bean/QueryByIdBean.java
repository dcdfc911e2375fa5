/*
 * Holds one record that joins product data (productPic, productName, payAmount) with member data
 * (memberLevel, memberIcon, memberNickName), plus createTime, an int productStar, the content text
 * and a list of PicBean media entries. Each outer field has a getter and setter that store and
 * return values unchanged, so the list passed to setPic is the same object getPic later returns.
 * The nested PicBean exposes getters only.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class QueryByIdBean implements Serializable {
    private String productPic;
    private String productName;
    /**
     * payAmount and createTime are Strings stored as given, so any arithmetic or date comparison
     * needs parsing first. productStar below is an int that reads 0 when unset.
     */
    private String payAmount;
    private String memberLevel;
    private String memberIcon;
    private String memberNickName;
    private String createTime;
    private int productStar;
    private String content;
    /**
     * Null until setPic runs. Every element must be serializable for Java serialization of this
     * bean to succeed, which PicBean is.
     */
    private List<PicBean> pic;

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getProductStar() {
        return productStar;
    }

    public void setProductStar(int productStar) {
        this.productStar = productStar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    /**
     * 评价的一张图片或一段视频：type 1 图片，2 视频
     */
    public static class PicBean implements Serializable {
        /**
         * No constructor or setter here assigns pic, type or url. From Java code they stay null, 0
         * and null unless deserialization or reflection fills them.
         */
        private String pic;
        private int type;
        private String url;

        public String getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}

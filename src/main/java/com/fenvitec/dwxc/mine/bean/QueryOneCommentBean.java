/*
 * Holds one comment: star ratings for product, service and logistics, the text, attached pictures
 * as PicBean entries, and the product's own picture and name.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class QueryOneCommentBean implements Serializable {
    /**
     * The three star fields are ints with no range check here, so any bound on them lies with the
     * code that sets or shows them; unset ones read 0.
     */
    private int productStar;
    /**
     * pic is a list of PicBean objects, unlike productPic, which is a single string; it is null,
     * not empty, when never set.
     */
    private List<PicBean> pic;
    private String content;
    private String productPic;
    private String productName;
    private int serviceStar;
    private int logisticsStar;

    public int getProductStar() {
        return productStar;
    }

    public void setProductStar(int productStar) {
        this.productStar = productStar;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public int getLogisticsStar() {
        return logisticsStar;
    }

    public void setLogisticsStar(int logisticsStar) {
        this.logisticsStar = logisticsStar;
    }
}

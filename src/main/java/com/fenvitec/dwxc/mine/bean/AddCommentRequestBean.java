/*
 * Holds the fields of one comment submission: text, three star ratings, a picture list, and the
 * ids of the order, product, SKU and store. Each field is read and written through plain getters
 * and setters.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AddCommentRequestBean implements Serializable {
    private String content;
    /**
     * The three ratings are plain ints with no range check, so a rating that was never set reads
     * 0.
     */
    private int productStar;
    private int logisticsStar;
    private int serviceStar;
    /**
     * The picture list is stored and returned as the same reference, with no copy and no null
     * check.
     */
    private List<PicBean> pic;
    /**
     * orderid is an int while productId, skuid and storeId are longs.
     */
    private int orderid;
    private long productId;
    private long skuid;
    private long storeId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProductStar() {
        return productStar;
    }

    public void setProductStar(int productStar) {
        this.productStar = productStar;
    }

    public int getLogisticsStar() {
        return logisticsStar;
    }

    public void setLogisticsStar(int logisticsStar) {
        this.logisticsStar = logisticsStar;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getSkuid() {
        return skuid;
    }

    public void setSkuid(long skuid) {
        this.skuid = skuid;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}

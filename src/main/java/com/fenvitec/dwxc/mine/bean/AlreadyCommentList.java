/*
 * Holds one already-written comment: an int id, the product's name and picture, the comment text
 * and its star rating, each behind a plain getter and setter.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class AlreadyCommentList implements Serializable {
    private int id;
    private String productName;
    private String productPic;
    private String content;
    /**
     * productStar has no range check, so any int is passed through to callers, and 0 is returned
     * when it was never set.
     */
    private int productStar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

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
}

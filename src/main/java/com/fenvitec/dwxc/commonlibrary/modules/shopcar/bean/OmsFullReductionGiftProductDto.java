/*
 * One gift product entry of the kind held in WriteOrderBean's reductionGiftProductDtos list:
 * picture, name, a String price and an int quantity, all read-only.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean;

import java.io.Serializable;

public class OmsFullReductionGiftProductDto implements Serializable {
    private String productPic;
    private String productName;
    private String price;
    private int quantity;

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

}

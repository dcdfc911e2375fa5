/*
 * Holds four integers, a user id, a product id, a goods type and a type, set once through the
 * constructor with no accessors.
 */
package com.fenvitec.dwxc.mine.json;

public class ShareGoodsQrCodeJson {

    private int userId;
    private int productId;
    private int goodsType;
    private int type;

    public ShareGoodsQrCodeJson(int userId, int productId, int goodsType, int type) {
        this.userId = userId;
        this.productId = productId;
        this.goodsType = goodsType;
        this.type = type;
    }
}

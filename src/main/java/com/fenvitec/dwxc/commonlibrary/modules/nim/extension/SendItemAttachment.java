/*
 * Attachment for custom type 9 that sends a product card built on a CommodityBean: title, price,
 * picture, id, SKU id and store id. A sender creates it through the public constructor and sets
 * the bean. A receiver gets it filled by parseData from the incoming data.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.my.CommodityBean;

public class SendItemAttachment extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_PRICE = "price";
    private static final String KEY_PIC = "pic";
    private static final String KEY_ID = "id";
    private static final String KEY_SKU_ID = "skuid";
    private static final String KEY_STORE_ID = "storeId";

    private CommodityBean commodityBean;

    public SendItemAttachment() {
        super(CustomAttachmentType.SendItem);
    }

    /**
     * Reads the same six keys as the product attachment; a missing storeId becomes 0 through
     * getIntValue, and the other keys are read as strings.
     */
    @Override
    protected void parseData(JSONObject data) {
        commodityBean = new CommodityBean();
        commodityBean.setTitle(data.getString(KEY_TITLE));
        commodityBean.setPrice(data.getString(KEY_PRICE));
        commodityBean.setId(data.getString(KEY_ID));
        commodityBean.setPic(data.getString(KEY_PIC));
        commodityBean.setSkuID(data.getString(KEY_SKU_ID));
        commodityBean.setStoreId(data.getIntValue(KEY_STORE_ID));
    }

    /**
     * Packs the six fields under the keys parseData reads, so a parsed card serializes back to the
     * same shape.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_TITLE, commodityBean.getTitle());
        data.put(KEY_PRICE, commodityBean.getPrice());
        data.put(KEY_ID, commodityBean.getId());
        data.put(KEY_PIC, commodityBean.getPic());
        data.put(KEY_SKU_ID, commodityBean.getSkuID());
        data.put(KEY_STORE_ID, commodityBean.getStoreId());
        return data;
    }

    /**
     * Must be called before toJson on an attachment built for sending, since packData reads all of
     * its values from this bean.
     */
    public void setCommodityBean(CommodityBean commodityBean){
        this.commodityBean = commodityBean;
    }

    public CommodityBean getCommodityBean() {
        return commodityBean;
    }
}

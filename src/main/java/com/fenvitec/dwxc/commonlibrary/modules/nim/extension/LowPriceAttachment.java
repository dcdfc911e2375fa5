/*
 * Attachment for custom type 10 that holds title, content, id, picture and storeId strings in a
 * LowPriceBean, kept in the field named menuBean. Incoming data fills the bean, and packData turns
 * it back into JSON.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.commonlibrary.modules.nim.bean.LowPriceBean;

public class LowPriceAttachment extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "id";
    private static final String KEY_STORE_ID = "storeId";
    private static final String KEY_PIC = "pic";

    private LowPriceBean menuBean;

    LowPriceAttachment() {
        super(CustomAttachmentType.LowPrice);
    }

    /**
     * Unlike the time-activities attachment, which uses the same bean class, this one also reads
     * storeId, and reads it as a string.
     */
    @Override
    protected void parseData(JSONObject data) {
        menuBean = new LowPriceBean();
        menuBean.setTitle(data.getString(KEY_TITLE));
        menuBean.setContent(data.getString(KEY_CONTENT));
        menuBean.setId(data.getString(KEY_ID));
        menuBean.setPic(data.getString(KEY_PIC));
        menuBean.setStoreId(data.getString(KEY_STORE_ID));
    }

    /**
     * Emits all five keys, including storeId, so the packed JSON mirrors what parseData accepts.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_TITLE, menuBean.getTitle());
        data.put(KEY_CONTENT, menuBean.getContent());
        data.put(KEY_ID, menuBean.getId());
        data.put(KEY_PIC, menuBean.getPic());
        data.put(KEY_STORE_ID, menuBean.getStoreId());
        return data;
    }

    public LowPriceBean getMenu() {
        return menuBean;
    }
}

/*
 * Attachment for custom type 3 that carries a logistics notice: title, content, id, picture and
 * company name, all as strings in a LogisticsBean. The bean is filled when a message arrives and
 * is the source of the JSON when the message is sent.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.commonlibrary.modules.nim.bean.LogisticsBean;

public class LogisticsAttachment extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "id";
    private static final String KEY_PIC = "pic";
    private static final String KEY_COMPANY = "companyName";

    private LogisticsBean logisticsBean;

    LogisticsAttachment() {
        super(CustomAttachmentType.Logistics);
    }

    /**
     * Creates a new bean and copies five string keys into it; the id is kept as a string, and any
     * absent key becomes null.
     */
    @Override
    protected void parseData(JSONObject data) {
        logisticsBean = new LogisticsBean();
        logisticsBean.setTitle(data.getString(KEY_TITLE));
        logisticsBean.setContent(data.getString(KEY_CONTENT));
        logisticsBean.setId(data.getString(KEY_ID));
        logisticsBean.setPic(data.getString(KEY_PIC));
        logisticsBean.setCompanyName(data.getString(KEY_COMPANY));
    }

    /**
     * Writes back the same five keys that parseData reads, using the same names, so a parsed
     * attachment packs into matching fields.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_TITLE, logisticsBean.getTitle());
        data.put(KEY_CONTENT, logisticsBean.getContent());
        data.put(KEY_ID, logisticsBean.getId());
        data.put(KEY_PIC, logisticsBean.getPic());
        data.put(KEY_COMPANY, logisticsBean.getCompanyName());
        return data;
    }

    public LogisticsBean getLogistics() {
        return logisticsBean;
    }
}

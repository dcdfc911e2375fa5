/*
 * Attachment for custom type 4 (AccountIntegral) whose payload is a title and content kept in a
 * MsgBean. parseData reads both keys into the bean, and packData writes both keys back from it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.commonlibrary.modules.nim.bean.MsgBean;

public class AccountIntegralAttachment extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    private MsgBean msgBean;

    AccountIntegralAttachment() {
        super(CustomAttachmentType.AccountIntegral);
    }

    /**
     * Always allocates a new MsgBean; missing keys give null values rather than an exception.
     */
    @Override
    protected void parseData(JSONObject data) {
        msgBean = new MsgBean();
        msgBean.setTitle(data.getString(KEY_TITLE));
        msgBean.setContent(data.getString(KEY_CONTENT));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_TITLE, msgBean.getTitle());
        data.put(KEY_CONTENT, msgBean.getContent());
        return data;
    }

    public MsgBean getMsg() {
        return msgBean;
    }
}

/*
 * Fallback attachment for unknown type codes. It keeps the incoming data object as a raw JSON
 * string and parses that string again when the message is packed.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    /**
     * If parsing fails, the exception is swallowed and null is returned, which leaves the data key
     * out of the packed JSON.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = null;

        try {
            object = JSONObject.parseObject(this.content);
        } catch (Exception e) {

        }

        return object;
    }

    public String getContent() {
        return content;
    }
}

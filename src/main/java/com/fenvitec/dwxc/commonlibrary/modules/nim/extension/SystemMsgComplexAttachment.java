/*
 * Type 2 attachment with no fields: parseData ignores the data and packData returns null, so its
 * JSON holds only the type.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class SystemMsgComplexAttachment extends CustomAttachment {

    SystemMsgComplexAttachment() {
        super(CustomAttachmentType.SystemMsgComplex);
    }

    @Override
    protected void parseData(JSONObject data) {

    }


    @Override
    protected JSONObject packData() {
        return null;
    }

}

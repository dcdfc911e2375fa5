/*
 * Base class for all custom message attachments. It stores the type code and routes JSON in and
 * out: fromJson hands a non-null data object to the subclass's parseData, and toJson wraps the
 * subclass's packData result with the type through CustomAttachParser.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;//type表示自定义消息的类型

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {//解析出该自定义消息中的各个字段
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * The send flag is ignored; sending and storing produce the same JSON.
     */
    @Override
    public String toJson(boolean send) {//将对应的字段放入到一个 JSONObject 并且返回它的字符串形式
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);//子类覆盖此方法来解析自定义消息的内容

    protected abstract JSONObject packData();//子类覆盖此方法来打包自定义消息的内容

    public int getType() {
        return type;
    }
}

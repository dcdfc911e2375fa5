package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 转发卡片：内容原样保存，发出时原样打包
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data;

    MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}

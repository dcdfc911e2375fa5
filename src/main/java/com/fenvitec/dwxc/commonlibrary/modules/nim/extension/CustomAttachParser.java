/*
 * Turns the JSON string of a custom message into a typed attachment and builds that JSON on the
 * way out. The wire shape is an object holding an integer "type" and an optional "data" object.
 * parse picks an attachment subclass from the type code, then lets it read the data through
 * fromJson. CustomAttachment.toJson calls packData here to wrap each subclass's fields with its
 * type code.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Returns null when the JSON cannot be parsed or has no type, because unboxing a missing
     * integer throws and the catch logs it.
     */
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;

        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            switch (type) {
                case CustomAttachmentType.SystemMsgNormal:
                    attachment = new SystemMsgNormalAttachment();
                    break;
                case CustomAttachmentType.SystemMsgComplex:
                    attachment = new SystemMsgComplexAttachment();
                    break;
                case CustomAttachmentType.Logistics:
                    attachment = new LogisticsAttachment();
                    break;
                case CustomAttachmentType.AccountIntegral:
                    attachment = new AccountIntegralAttachment();
                    break;
                case CustomAttachmentType.AccountCoupon:
                    attachment = new AccountCouponAttachment();
                    break;
                case CustomAttachmentType.AccountBean:
                    attachment = new AccountBeanAttachment();
                    break;
                case CustomAttachmentType.AccountCard:
                    attachment = new AccountCardAttachment();
                    break;
                case CustomAttachmentType.Menu:
                    attachment = new MenuAttachment();
                    break;
                case CustomAttachmentType.SendItem:
                    attachment = new SendItemAttachment();
                    break;
                case CustomAttachmentType.LowPrice:
                    attachment = new LowPriceAttachment();
                    break;
                case CustomAttachmentType.SignIn:
                    attachment = new SignInAttachment();
                    break;
                case CustomAttachmentType.TimeActivities:
                    attachment = new TimeActivitiesAttachment();
                    break;
                case CustomAttachmentType.Product:
                    attachment = new ProductAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                // Codes with no case, such as 13, fall back to a generic attachment that keeps the
                // raw data; that attachment reports its own type as 0.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // Runs after the attachment is built, so if a subclass throws while parsing, the catch
            // logs it and the partly filled attachment is still returned.
            attachment.fromJson(data);
        } catch (Exception e) {
            Log.e("CustomAttachParser", "parse custom attachment failed: " + json, e);
        }

        return attachment;
    }

    /**
     * Builds the outgoing JSON. For example, type 9 with data {"id":"a"} gives
     * {"type":9,"data":{"id":"a"}}, and a null data leaves the key out, giving {"type":2}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}

package com.fenvitec.dwxc.android.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.commonlibrary.bean.DataEvent;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;


    FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody valueT) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(valueT.source());
        String tempStr = bufferedSource.readUtf8();
        bufferedSource.close();
        // The body is read fully into a string first so the code field can be checked before
        // mapping to type. On a 401, the same DataEvent(0) is posted and the parsed body is still returned.
        if("401".equals(JSONObject.parseObject(tempStr).getString("code"))){
            EventBus.getDefault().post(new DataEvent(0,null));//登录失效，发送通知
            return JSON.parseObject(tempStr,type);
        }
        return JSON.parseObject(tempStr,type);
    }
}

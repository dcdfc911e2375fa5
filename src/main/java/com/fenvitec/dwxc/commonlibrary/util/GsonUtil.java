/*
 * analysisArray parses the text once into a JsonArray and converts each element separately with
 * one Gson instance. getBean hands the whole text to a fresh Gson.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端以 JSON 文本下发的字段（如菜谱步骤、物流单号）转成对象
 */
public class GsonUtil {

    /**
     * JSON 数组文本转成列表；空文本得到空列表
     */
    public static <T> List<T> analysisArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        // Malformed text makes parseString throw, and valid JSON that is not an array makes
        // getAsJsonArray throw. Neither exception is caught here.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public static <T> T getBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}

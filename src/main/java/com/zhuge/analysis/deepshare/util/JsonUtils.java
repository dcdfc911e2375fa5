/*
 * Holds shared static JSON buffers for events, profiles and sessions plus a last-flush timestamp,
 * and helpers that escape string values and parse text into a JSONObject. resetArrays swaps in
 * fresh empty arrays, dropping whatever was buffered.
 */
package com.zhuge.analysis.deepshare.util;

import android.text.TextUtils;

import com.zhuge.analysis.listeners.codec.ByteTransform;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONArray profilesArray;
    public static JSONArray sessionsArray;
    public static long lastFlushTime;
    public static JSONArray eventsArray;

    public static void resetArrays(){
        eventsArray = new JSONArray();
        profilesArray = new JSONArray();
        sessionsArray = new JSONArray();
    }

    /**
     * Returns a new object, never null; a null input yields an empty one. Only top-level string
     * values are escaped, so a value holding a newline character becomes backslash followed by n,
     * while nested objects and arrays are copied unchanged.
     */
    public static JSONObject escapeJson(JSONObject object) {
        JSONObject newObj = new JSONObject();
        if (object != null) {
            for (Iterator<String> elements = object.keys(); elements.hasNext();) {
                String key = elements.next();
                // A JSONException drops just that key; the loop continues with the rest.
                try {
                    if (object.has(key) && object.get(key).getClass().equals(String.class)) {
                        newObj.put(key, object.getString(key)
                                        .replace("\n", "\\n")
                                        .replace("\r", "\\r")
                                        .replace("\"", "\\\"")
                        );
                    } else if (object.has(key)) {
                        newObj.put(key, object.get(key));
                    }
                } catch (JSONException ignore) {}
            }
        }
        return newObj;
    }

    /**
     * Null or empty text gives an empty object, and every failure path also ends in an empty
     * object rather than null.
     */
    public static JSONObject parseJson(String json) {
        JSONObject result;
        if(TextUtils.isEmpty(json)){
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(json);
            } catch (JSONException ignore) {
                // Not plain JSON: transform the bytes and try again.
                byte[] transformedJson = ByteTransform.transform(json.getBytes(), 2);

                try {
                    // Both getBytes and this constructor use the platform default charset.
                    result = new JSONObject(new String(transformedJson));
                } catch (JSONException never) {
                    Log2.log("Util", Log2.stackTrace(never));
                    result = new JSONObject();
                }
            }
        }
        return result;
    }
}

/*
 * Keeps small key-value pairs in the app's private SharedPreferences file "common_mmkv", behind
 * one static KV object. Every read and write looks the file up again through App.getInstance(), so
 * the application object must exist before any call.
 */
package com.fenvitec.dwxc.commonlibrary.widget.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvitec.dwxc.commonlibrary.App;

/**
 * 分类页之间传递的少量状态（选中的分类 id、是否从分类进入）：CommonMMKV.kv.encode / getInt / getBoolean
 */
public class CommonMMKV {

    public static final KV kv = new KV();

    public static class KV {

        private SharedPreferences sp() {
            return App.getInstance().getSharedPreferences("common_mmkv", Context.MODE_PRIVATE);
        }

        public boolean encode(String key, int value) {
            // commit writes synchronously and returns whether the write succeeded, and each encode
            // passes that result on.
            return sp().edit().putInt(key, value).commit();
        }

        public boolean encode(String key, boolean value) {
            return sp().edit().putBoolean(key, value).commit();
        }

        public boolean encode(String key, String value) {
            return sp().edit().putString(key, value).commit();
        }

        /**
         * 和 MMKV 一样不分类型：按字符串存的数字（分类 id）也按 int 读出
         */
        public int getInt(String key, int defValue) {
            // A value stored as text is parsed, so "12" gives 12 and "abc" gives defValue. A
            // stored int or a missing key goes through getInt instead.
            Object value = sp().getAll().get(key);
            if (value instanceof String) {
                try {
                    return Integer.parseInt((String) value);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            }
            return sp().getInt(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return sp().getBoolean(key, defValue);
        }
    }
}

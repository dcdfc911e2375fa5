/*
 * Singleton wrapper around one private SharedPreferences file, with typed get and put calls. init
 * replaces the instance with one built from the given context. getInstance builds one lazily from
 * App.getInstance() if init never ran. Both are synchronized, so concurrent callers never see two
 * different instances being created at once.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvitec.dwxc.commonlibrary.App;

/**
 * 本地键值存储（一个 SharedPreferences 文件），App 启动时 init
 */
public class SharedPreUtils {

    private static final String SP_NAME = "dwxc_sp";
    private static SharedPreUtils instance;
    private final SharedPreferences sp;

    private SharedPreUtils(Context context) {
        // Holding only the application context means the singleton never keeps an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Calling init again builds a new wrapper, but it opens the same named file, so no stored
        // values are lost.
        instance = new SharedPreUtils(context);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(App.getInstance());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply returns at once and writes in the background, so the put methods report no
        // failure.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean remove(String key) {
        // commit writes synchronously and returns whether the removal was saved, unlike the put
        // methods.
        return sp.edit().remove(key).commit();
    }
}

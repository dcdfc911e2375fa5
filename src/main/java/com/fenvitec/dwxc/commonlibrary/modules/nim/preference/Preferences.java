package com.fenvitec.dwxc.commonlibrary.modules.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;

/**
 * 登录用户的本地信息：云信账号、云信 token（imToken）、用户 id、用户名和用户信息 json。
 * 没有保存过的项读出来是 null。
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER = "user";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveUserID(String userId) {
        saveString(KEY_USER_ID, userId);
    }

    public static String getUserID() {
        return getString(KEY_USER_ID);
    }

    public static void saveUserName(String userName) {
        saveString(KEY_USER_NAME, userName);
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }

    /**
     * 登录返回的用户信息（json）
     */
    public static void saveUser(String user) {
        saveString(KEY_USER, user);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}

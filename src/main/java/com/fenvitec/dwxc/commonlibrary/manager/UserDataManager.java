/*
 * Static accessors that save and read the current user's profile strings and the launch-ad flag in
 * SharedPreferences. Each value lives in its own private preferences file, and that file's name is
 * the same string as the key inside it. Getters never return null for a missing value: they fall
 * back to the empty string, so callers test for "" rather than null. Every value is stored as a
 * String, including the status-style flags. App.getInstance() must already be set before any
 * method here is called.
 */
package com.fenvitec.dwxc.commonlibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvitec.dwxc.commonlibrary.App;

public class UserDataManager {

    /**
     * Each constant serves twice: as the preferences file name and as the key inside that file.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_OPEN_ID = "user_open_id";
    private static final String USER_WX_NAME = "user_wx_name";
    private static final String REAL_NAME_STATUS = "real_name_status";
    private static final String START_ADVERTISING = "start_advertising";

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Android caches the returned instance
     * per name, so calling this on every access does not reload the file each time.
     */
    private static SharedPreferences getSharedPreferences(String type) {
        return App.getInstance().getSharedPreferences(type, Context.MODE_PRIVATE);
    }

    //存入用户名
    public static void saveUserName(String UserName) {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_NAME);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_NAME, UserName);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after this already sees the new value.
        editor.apply();
    }

    //获取用户名
    public static String getUserName() {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_NAME);
        // Returns "" when nothing has been saved yet.
        return sharedPreferences.getString(USER_NAME, "");
    }

    //存入用户电话
    public static void saveUserPhone(String UserPhone) {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_PHONE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_PHONE, UserPhone);
        editor.apply();
    }

    //获取用户电话
    public static String getUserPhone() {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_PHONE);
        return sharedPreferences.getString(USER_PHONE, "");
    }

    //存入用户ID
    public static void saveUserOpenId(String Id) {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_OPEN_ID);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_OPEN_ID, Id);
        editor.apply();
    }

    //获取用户ID
    public static String getUserOpenId() {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_OPEN_ID);
        return sharedPreferences.getString(USER_OPEN_ID, "");
    }

    //存入用户微信昵称
    public static void saveUserWxName(String WxName) {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_WX_NAME);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_WX_NAME, WxName);
        editor.apply();
    }

    //获取用户微信昵称
    public static String getUserWxName() {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_WX_NAME);
        return sharedPreferences.getString(USER_WX_NAME, "");
    }

    //存入用户是否实名
    public static void saveRealNameStatus(String RealNameStatus) {
        SharedPreferences sharedPreferences = getSharedPreferences(REAL_NAME_STATUS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The status is stored as a string, so callers compare it against string values and not
        // booleans.
        editor.putString(REAL_NAME_STATUS, RealNameStatus);
        editor.apply();
    }

    //获取用户是否实名
    public static String getRealNameStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences(REAL_NAME_STATUS);
        return sharedPreferences.getString(REAL_NAME_STATUS, "");
    }

    //存入用户是否能打开开屏广告
    public static void saveStartAdvertising(String StartAdvertising) {
        SharedPreferences sharedPreferences = getSharedPreferences(START_ADVERTISING);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(START_ADVERTISING, StartAdvertising);
        editor.apply();
    }

    //获取用户是否能打开开屏广告
    public static String getStartAdvertising() {
        SharedPreferences sharedPreferences = getSharedPreferences(START_ADVERTISING);
        // Returns "" until a value has been saved, so callers must treat "" as the not-set case.
        return sharedPreferences.getString(START_ADVERTISING, "");
    }
}

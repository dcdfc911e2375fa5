/*
 * Persists session and app state through the SharedPreUtils singleton: the token and user profile
 * as Gson JSON, a registration id, first-launch and agreement flags, and three separate
 * search-history lists, each under its own key. Every getter reads its key again on each call, so
 * there is no in-memory copy to keep in sync. History lists are written with Gson and read back
 * with fastjson's JSON.parseArray, both as JSON arrays of strings. Each save method reads the
 * current list, appends the new term, passes the list through ListUtils.removeDuplicateWithOrder
 * and writes the whole list back over the stored value.
 */
package com.fenvitec.dwxc.commonlibrary.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    public static final String SAVE_USER_INFO = "save_user_info";
    private static final String Token = "token";
    private static final String History = "history";
    /**
     * This key is shared by saveSearchHistory2, getSearchHistory2, clearSearchHistory2 and
     * getSearchExHistory.
     */
    private static final String ExHistory = "ExHistory";
    /**
     * This key holds the third history list, used by saveSearchHistory3, getSearchHistory3 and
     * clearSearchHistory3.
     */
    private static final String ExperienceShop = "ExperienceShop";
    public static final String REGISTER_ID = "register_id";
    private static final String First = "first";
    private static final String Agreement = "agreement";

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it returns a
     * new TokenBean parsed from the JSON that setToken wrote.
     */
    public static TokenBean getToken() {
        String token = SharedPreUtils.getInstance().getString(Token, null);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return new Gson().fromJson(token, TokenBean.class);
    }

    public static void setToken(TokenBean token) {
        SharedPreUtils.getInstance().putString(Token, new Gson().toJson(token));
    }

    public static void setUserInfo(MineInfo userInfo) {
        SharedPreUtils.getInstance().putString(SAVE_USER_INFO, new Gson().toJson(userInfo));
    }

    public static MineInfo getUserInfo() {
        String user = SharedPreUtils.getInstance().getString(SAVE_USER_INFO, null);
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        return new Gson().fromJson(user, MineInfo.class);
    }

    /**
     * Keeps at most the last 20 entries, which include the one just appended. Example: with 25
     * entries after deduplication, saveIndex is 5 and indices 5 to 24 are copied; with 20 or
     * fewer, saveIndex stays 0 and every entry is kept.
     */
    public static void saveSearchHistory(String searchString) {
        List<String> searchHistory = getSearchHistory();
        // A null list means nothing is stored yet, which is what getSearchHistory returns in that
        // case.
        if (null == searchHistory) {
            searchHistory = new ArrayList<>();
        }
        searchHistory.add(searchString);
        searchHistory = ListUtils.removeDuplicateWithOrder(searchHistory);
        List<String> saveHistory = new ArrayList<>();
        int saveIndex = 0;
        if (searchHistory.size() > 20) {
            saveIndex = searchHistory.size() - 20;
        }
        for (int i = saveIndex; i < searchHistory.size(); i++) {
            saveHistory.add(searchHistory.get(i));
        }
        SharedPreUtils.getInstance().putString(History, new Gson().toJson(saveHistory));
    }
    /**
     * Runs the same read, append and deduplicate cycle on the ExHistory key, but writes the whole
     * list with no 20-entry cap, so its length is not bounded here.
     */
    public static void saveSearchHistory2(String searchString) {
        List<String> searchHistory2 = getSearchHistory2();
        if (null == searchHistory2) {
            searchHistory2 = new ArrayList<>();
        }
        searchHistory2.add(searchString);
        searchHistory2 = ListUtils.removeDuplicateWithOrder(searchHistory2);

        SharedPreUtils.getInstance().putString(ExHistory, new Gson().toJson(searchHistory2));
    }
    /**
     * Identical to saveSearchHistory except that it reads and writes the ExperienceShop key.
     */
    public static void saveSearchHistory3(String searchString) {
        List<String> searchHistory = getSearchHistory3();
        if (null == searchHistory) {
            searchHistory = new ArrayList<>();
        }
        searchHistory.add(searchString);
        searchHistory = ListUtils.removeDuplicateWithOrder(searchHistory);
        List<String> saveHistory = new ArrayList<>();
        int saveIndex = 0;
        if (searchHistory.size() > 20) {
            saveIndex = searchHistory.size() - 20;
        }
        for (int i = saveIndex; i < searchHistory.size(); i++) {
            saveHistory.add(searchHistory.get(i));
        }
        SharedPreUtils.getInstance().putString(ExperienceShop, new Gson().toJson(saveHistory));
    }
    /**
     * Returns whatever SharedPreUtils.remove reports for the History key; the two variants below
     * do the same for their own keys.
     */
    public static Boolean clearSearchHistory() {
        return SharedPreUtils.getInstance().remove(History);
    }
    public static Boolean clearSearchHistory2() {
        return SharedPreUtils.getInstance().remove(ExHistory);
    }
    public static Boolean clearSearchHistory3() {
        return SharedPreUtils.getInstance().remove(ExperienceShop);
    }
    /**
     * Returns null, not an empty list, when the key is unset or empty, so callers must null-check
     * the result.
     */
    public static List<String> getSearchHistory() {
        String history = SharedPreUtils.getInstance().getString(History, null);
        if (TextUtils.isEmpty(history)) {
            return null;
        }

        return JSON.parseArray(history, String.class);
    }
    public static List<String> getSearchHistory2() {
        String history = SharedPreUtils.getInstance().getString(ExHistory, null);
        if (TextUtils.isEmpty(history)) {
            return null;
        }

        return JSON.parseArray(history, String.class);
    }
    public static List<String> getSearchHistory3() {
        String history = SharedPreUtils.getInstance().getString(ExperienceShop, null);
        if (TextUtils.isEmpty(history)) {
            return null;
        }

        return JSON.parseArray(history, String.class);
    }

    /**
     * Reads the same ExHistory key as getSearchHistory2 and returns the same result.
     */
    public static List<String> getSearchExHistory() {
    String history = SharedPreUtils.getInstance().getString(ExHistory, null);
    if (TextUtils.isEmpty(history)) {
        return null;
    }
    return JSON.parseArray(history, String.class);
    }

    public static void setRegisterId(String registerId) {
        SharedPreUtils.getInstance().putString(REGISTER_ID, registerId);
    }

    public static String getRegisterId() {
        return SharedPreUtils.getInstance().getString(REGISTER_ID, null);
    }
    /**
     * Writing false marks the first launch as done; getFirst returns true until this has been
     * called once.
     */
    public static void setFirst() {
        SharedPreUtils.getInstance().putBoolean(First, false);
    }
    public static Boolean getFirst() {
        return SharedPreUtils.getInstance().getBoolean(First, true);
    }

    /**
     * Records acceptance; getAgreement returns false until this has been called.
     */
    public static void setAgreement() {
        SharedPreUtils.getInstance().putBoolean(Agreement, true);
    }
    public static Boolean getAgreement() {
        return SharedPreUtils.getInstance().getBoolean(Agreement, false);
    }
}

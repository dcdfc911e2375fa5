/*
 * Persists a token, a register id and a user bean through static save and get calls, each in its
 * own private SharedPreferences file named after its key. The bean is stored as a string: it is
 * Java-serialized, its bytes are mapped to characters with ISO-8859-1, and the result is
 * URL-encoded; getUserInfo undoes these steps in reverse order. Writes use apply, so the file is
 * written asynchronously, while reads in the process see the new value at once.
 */
package com.fenvitec.dwxc.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.android.bean.LoginBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class DataCacheManager {

    private static final String TOKEN = "token";
    private static final String USER_INFO = "user";
    private static final String REGISTER_ID = "register_id";

    /**
     * The key and the file name are the same string, so each entry lives alone in its own file.
     */
    private static SharedPreferences getSharedPreferences(String filename) {
        return App.getApp().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(LoginBean.UserBean userBean) {
        // Stays null if serialization fails; putString with null then removes the key, so the next
        // getUserInfo returns an empty bean.
        String objectStr = null;
        try {
            objectStr = serializeObject(userBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences(USER_INFO);
        SharedPreferences.Editor Editor = sharedPreferences.edit();
        Editor.putString(USER_INFO, objectStr);
        Editor.apply();
    }

    public static LoginBean.UserBean getUserInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences(USER_INFO);
        String user = sharedPreferences.getString(USER_INFO, "");
        // A missing entry yields a fresh empty bean rather than null, but a corrupt entry still
        // makes deserialize return null.
        if(TextUtils.isEmpty(user)){
            return new LoginBean.UserBean();
        }
        return deserialize(user, LoginBean.UserBean.class);
    }

    public static void saveToken(String data) {
        SharedPreferences sharedPreferences = getSharedPreferences(TOKEN);
        SharedPreferences.Editor Editor = sharedPreferences.edit();
        Editor.putString(TOKEN, data);
        Editor.apply();
    }

    public static void removeToken() {
        SharedPreferences sharedPreferences = getSharedPreferences(TOKEN);
        SharedPreferences.Editor Editor = sharedPreferences.edit();
        // Clears the token by storing the empty string, which getToken also returns for a token
        // that was never saved.
        Editor.putString(TOKEN, "");
        Editor.apply();
    }

    public static String getToken() {
        return getSharedPreferences(TOKEN).getString(TOKEN, "");
    }

    public static void saveRegisterId(String registerId) {
        SharedPreferences sharedPreferences = getSharedPreferences(REGISTER_ID);
        SharedPreferences.Editor Editor = sharedPreferences.edit();
        Editor.putString(REGISTER_ID, registerId);
        Editor.apply();
    }

    public static String getRegisterId() {
        return getSharedPreferences(REGISTER_ID).getString(REGISTER_ID, "");
    }




    private static String serializeObject(Object object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // ISO-8859-1 maps each byte value from 0 to 255 to the single character with that code, so
        // the bytes survive the round trip; byte 0xAC becomes U+00AC, which URL-encodes as %C2%AC.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        String encodeStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return encodeStr;
    }

    private static <T> T deserialize(String string, Class<T> clazz) {
        try {
            String decodeStr = URLDecoder.decode(string, "UTF-8");
            // Mirrors serializeObject: URL-decode first, then ISO-8859-1 turns each character back
            // into its original byte.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeStr.getBytes("ISO-8859-1"));
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
            return (T) object;
        } catch (IOException | ClassNotFoundException e) {
            // I/O and class-lookup failures are swallowed and reported as null.
            return null;
        }
    }


}

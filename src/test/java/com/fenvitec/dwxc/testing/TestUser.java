package com.fenvitec.dwxc.testing;

import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A user of the stand-in back end, for tests that set up what a screen then shows. */
public final class TestUser {

    private TestUser() {
    }

    /** Logs the phone in at the stand-in as the login screen does (SMS code), stores the token and user id, and answers the id. */
    public static String loginAs(String phone) throws Exception {
        call("GET", "sso/getAuthCode?type=0&telephone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("telephone", phone);
        body.addProperty("authCode", BackEnd.smsCode(phone));
        JsonObject data = call("POST", "sso/registerOrLogin", body.toString()).getAsJsonObject("data");
        TokenBean token = new TokenBean();
        token.setToken(data.get("token").getAsString());
        token.setTokenHead(data.get("tokenHead").getAsString());
        CacheManager.setToken(token);
        Preferences.saveUserID(data.get("userId").getAsString());
        return data.get("userId").getAsString();
    }

    /** Calls the stand-in's base URL as the stored user (their token, when there is one); answers the envelope. */
    public static JsonObject call(String verb, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackEnd.baseUrl() + path).openConnection();
        c.setRequestMethod(verb);
        TokenBean token = CacheManager.getToken();
        if (token != null) {
            c.setRequestProperty("Authorization", token.getTokenHead() + " " + token.getToken());
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

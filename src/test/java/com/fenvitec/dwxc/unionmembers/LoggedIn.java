package com.fenvitec.dwxc.unionmembers;

import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A user logged in at the stand-in back end (its /sso/login, as the login screen calls it), with the
 * token kept where the app's network classes read it.
 */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void as(String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BackEnd.baseUrl() + "sso/login?username=" + phone
                    + "&password=123456").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            try (InputStream in = c.getInputStream()) {
                JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("data");
                TokenBean token = new TokenBean();
                token.setToken(data.get("token").getAsString());
                token.setTokenHead(data.get("tokenHead").getAsString());
                CacheManager.setToken(token);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError("stand-in login failed", e);
        }
    }

    /** The last call to the path that carried the logged-in user's token, or null. */
    public static JsonObject lastRequest(String path) {
        String mine = "Bearer " + CacheManager.getToken().getToken();
        JsonObject last = null;
        for (JsonObject r : BackEnd.received()) {
            if (r.get("path").getAsString().equals(path) && r.get("authorization").isJsonPrimitive()
                    && mine.equals(r.get("authorization").getAsString())) {
                last = r;
            }
        }
        return last;
    }
}

package com.fenvitec.dwxc.testing;

import android.os.Looper;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import standin.StandInServer;

/**
 * The stand-in back end for tests: started once per JVM on free ports of 127.0.0.1, with ApiConfig's
 * hosts pointed at it. Call {@link #start()} in a test's setUp before the app's network classes are
 * used; then read what the server received (since this test's start), the SMS code it sent, or end
 * the tokens it issued. Its store lives as long as the JVM and is shared by every test: use a phone
 * number and records of your own, and don't count on a shared record being as the catalogue has it.
 *
 * <pre>
 * &#64;Before public void setUp() { BackEnd.start(); }
 * ...
 * String code = BackEnd.smsCode("13800000001");
 * BackEnd.waitFor(() -&gt; CacheManager.getToken() != null);
 * JsonObject call = BackEnd.lastRequest("/sso/registerOrLogin");
 * </pre>
 */
public final class BackEnd {

    private static final String BASE = "standin.test.baseUrl";
    private static final String EXPERIENCE = "standin.test.experienceUrl";

    /** The test the task running on this thread belongs to (see {@link #owned}). */
    private static final ThreadLocal<String> OWNER = new ThreadLocal<>();
    /** How many of the app's tasks are running now, by the test they belong to. */
    private static final Map<String, Integer> RUNNING = new HashMap<>();
    /** Earlier tests whose running tasks a later start() gave up waiting for. */
    private static final Set<String> ABANDONED = new HashSet<>();

    private BackEnd() {
    }

    /**
     * Starts the stand-in unless this JVM already runs it (Robolectric may load this class more than
     * once), and points ApiConfig at it. Each test starts afresh: the stand-in forgets the calls the
     * tests before it made, and the app's static state that outlives a Robolectric test (the 401
     * flags, the preferences singleton) is set back to what a newly started app has.
     */
    public static synchronized void start() {
        if (System.getProperty(BASE) == null) {
            try {
                StandInServer server = StandInServer.start(0, 0);
                System.setProperty(EXPERIENCE, server.experienceUrl());
                System.setProperty(BASE, server.baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in back end did not start", e);
            }
        }
        System.setProperty("api.baseUrl", System.getProperty(BASE));
        System.setProperty("api.experienceStoreUrl", System.getProperty(EXPERIENCE));
        System.setProperty("api.advertUrl", System.getProperty(BASE));
        ApiConfig.BASE_URL = System.getProperty(BASE);
        ApiConfig.EXPERIENCE_STORE_URL = System.getProperty(EXPERIENCE);
        ApiConfig.ADVERT_URL = System.getProperty(BASE);
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(BackEnd::owned);
        }
        // a call an earlier test's screen still makes lands before the log is cleared, not in this test's
        awaitEarlierTasks();
        reset();
        // static across tests in Robolectric's class loader: a goods or points page opened by an
        // earlier test would keep a 401 from opening login, an earlier 401 would keep the next one quiet
        Constants.is401 = false;
        Constants.ignoreTokenPoint = false;
        CommodityDetailsActivity.ignoreToken = false;
        com.calravia.overdiscount.ui.TryDetailActivity.ignoreToken = false;
        // the rebate screens' gate, written by the last income answer any test had
        com.fenvitec.dwxc.commonlibrary.api.AppConst.IS_AUTHENTICATION = false;
        // a new install: no token, user, history or agreement left by an earlier test, and the
        // preferences singleton reads this test's application
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String file : new String[]{"dwxc_sp", "Demo"}) {
            app.getSharedPreferences(file, android.content.Context.MODE_PRIVATE).edit().clear().commit();
        }
        SharedPreUtils.init(app);
    }

    public static String baseUrl() {
        return System.getProperty(BASE);
    }

    /** The last SMS code the stand-in sent to the phone, or null. */
    public static String smsCode(String phone) {
        JsonElement data = admin("GET", "sms?phone=" + encode(phone));
        return data.isJsonNull() ? null : data.getAsString();
    }

    /** Every call the stand-in received since this test's start() (or the last reset): verb, path, query, body, authorization. */
    public static List<JsonObject> received() {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = admin("GET", "requests").getAsJsonArray();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The last call to the path, or null. */
    public static JsonObject lastRequest(String path) {
        JsonObject last = null;
        for (JsonObject r : received()) {
            if (r.get("path").getAsString().equals(path)) {
                last = r;
            }
        }
        return last;
    }

    /** Forgets the calls received so far. */
    public static void reset() {
        admin("POST", "reset");
    }

    /** Ends every token issued so far: the next call that sends one is answered 401. */
    public static void expireTokens() {
        admin("POST", "expire");
    }

    /**
     * Runs the main looper until the condition holds (the app's calls answer on a background thread and
     * deliver on the main thread), failing after 30 seconds (a small or loaded machine is slow to
     * inflate a first screen).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in back end's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the path was called and its answer reached the app (no task of this test still runs,
     * and what it handed the main thread has run): for a screen that keeps an answer for a later tap.
     */
    public static void waitForAnswer(String path) {
        String current = String.valueOf(System.getProperty(TestStart.CURRENT));
        waitFor(() -> {
            if (lastRequest(path) == null) {
                return false;
            }
            synchronized (RUNNING) {
                return !RUNNING.containsKey(current);
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every task the app gives RxJava (its calls on the io threads, their answers on the main thread)
     * belongs to the test that was running when it, or the task that scheduled it, was scheduled
     * ({@link TestStart} names the test). A task of a test that has ended is not run: an earlier test's
     * late answer would otherwise reach its gone screen during the next test's Robolectric setup.
     */
    private static Runnable owned(Runnable task) {
        String owner = OWNER.get() != null ? OWNER.get() : System.getProperty(TestStart.CURRENT);
        return () -> {
            if (owner != null && !owner.equals(System.getProperty(TestStart.CURRENT))) {
                return;
            }
            String outer = OWNER.get();
            OWNER.set(owner);
            synchronized (RUNNING) {
                RUNNING.merge(String.valueOf(owner), 1, Integer::sum);
            }
            try {
                task.run();
            } finally {
                OWNER.set(outer);
                synchronized (RUNNING) {
                    RUNNING.merge(String.valueOf(owner), -1, (n, d) -> n + d == 0 ? null : n + d);
                    RUNNING.notifyAll();
                }
            }
        };
    }

    /** Waits (up to 30 s, then no more for those tests) until no task of an earlier test is running. */
    private static void awaitEarlierTasks() {
        String current = String.valueOf(System.getProperty(TestStart.CURRENT));
        long end = System.currentTimeMillis() + 30_000;
        synchronized (RUNNING) {
            while (true) {
                Set<String> earlier = new HashSet<>();
                RUNNING.forEach((owner, n) -> {
                    if (n > 0 && !owner.equals(current) && !owner.equals("null") && !ABANDONED.contains(owner)) {
                        earlier.add(owner);
                    }
                });
                long left = end - System.currentTimeMillis();
                if (earlier.isEmpty()) {
                    return;
                }
                if (left <= 0) {
                    System.err.println("[BackEnd] tasks of earlier tests " + earlier + " still run; not waiting for them again");
                    ABANDONED.addAll(earlier);
                    return;
                }
                try {
                    RUNNING.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new AssertionError(e);
                }
            }
        }
    }

    private static JsonElement admin(String verb, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + "__standin/" + pathAndQuery).openConnection();
            c.setRequestMethod(verb);
            try (InputStream in = c.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return JsonParser.parseString(text).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in back end not reachable", e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

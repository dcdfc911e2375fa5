// Stand-in for WMRouter's UriAnnotationHandler: the path -> activity table filled by the route tables.
package com.sankuai.waimai.router.common;

import android.util.Log;

import com.sankuai.waimai.router.core.UriInterceptor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriAnnotationHandler {

    /** One registered path: the activity (class or class name) and the interceptors run before it. */
    public static class Route {
        public final Object target;
        public final boolean exported;
        public final List<UriInterceptor> interceptors;

        Route(Object target, boolean exported, UriInterceptor[] interceptors) {
            this.target = target;
            this.exported = exported;
            this.interceptors = Arrays.asList(interceptors);
        }
    }

    private final Map<String, Route> mRoutes = new HashMap<>();

    public void register(String scheme, String host, String path, Object handler, boolean exported,
                         UriInterceptor... interceptors) {
        String key = key(scheme, host, path);
        if (mRoutes.containsKey(key)) {
            Log.w("Router", "route registered twice: " + key);
        }
        // exported is stored but never checked in this stub. WMRouter refuses a route that is not
        // exported when the request comes from outside the app.
        mRoutes.put(key, new Route(handler, exported, interceptors));
    }

    public Route find(String scheme, String host, String path) {
        return mRoutes.get(key(scheme, host, path));
    }

    private static String key(String scheme, String host, String path) {
        return (scheme == null ? "" : scheme) + "://" + (host == null ? "" : host) + (path == null ? "" : path);
    }
}

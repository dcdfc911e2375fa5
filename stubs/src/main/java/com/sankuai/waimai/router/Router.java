// Stand-in for WMRouter's Router (the runtime is not served): holds the root handler that
// Router.init gets, starts requests through it and hands out the services of the ServiceLoader.
package com.sankuai.waimai.router;

import android.content.Context;
import android.util.Log;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

public class Router {

    private static DefaultRootUriHandler sRootHandler;

    public static void init(DefaultRootUriHandler rootHandler) {
        sRootHandler = rootHandler;
    }

    public static DefaultRootUriHandler getRootHandler() {
        return sRootHandler;
    }

    public static void startUri(UriRequest request) {
        if (sRootHandler == null) {
            // Router.init was not called yet: use the application of the request's context.
            Log.w("Router", "Router.init not called, initialising for " + request);
            init(new DefaultRootUriHandler(request.getContext().getApplicationContext()));
        }
        sRootHandler.startUri(request);
    }

    public static void startUri(Context context, String uri) {
        startUri(new DefaultUriRequest(context, uri));
    }

    public static <I, T extends I> T getService(Class<I> clazz, String key) {
        return ServiceLoader.load(clazz).get(key);
    }
}

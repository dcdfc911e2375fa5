// Stand-in for WMRouter's DefaultRootUriHandler: loads every route table registered in the
// ServiceLoader and starts the activity of a request's path after the route's interceptors.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

public class DefaultRootUriHandler {

    private final Context mContext;
    private UriAnnotationHandler mAnnotationHandler;

    public DefaultRootUriHandler(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized UriAnnotationHandler getAnnotationHandler() {
        if (mAnnotationHandler == null) {
            mAnnotationHandler = new UriAnnotationHandler();
            for (IUriAnnotationInit init : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
                init.init(mAnnotationHandler);
            }
        }
        return mAnnotationHandler;
    }

    public void startUri(final UriRequest request) {
        Uri uri = request.getUri();
        // Only one exact lookup of scheme, host and path in the annotation table is made here.
        // WMRouter's DefaultRootUriHandler also runs other handlers, such as its page and regex
        // routes, before it reports 404.
        UriAnnotationHandler.Route route = getAnnotationHandler().find(uri.getScheme(), uri.getHost(), uri.getPath());
        if (route == null) {
            Log.w("Router", "no route for " + uri);
            complete(request, UriResult.CODE_NOT_FOUND);
            return;
        }
        next(request, route, 0);
    }

    private void next(final UriRequest request, final UriAnnotationHandler.Route route, final int index) {
        List<UriInterceptor> interceptors = route.interceptors;
        if (index >= interceptors.size()) {
            complete(request, startActivity(request, route.target));
            return;
        }
        interceptors.get(index).intercept(request, new UriCallback() {
            @Override
            public void next() {
                DefaultRootUriHandler.this.next(request, route, index + 1);
            }

            @Override
            public void onComplete(int resultCode) {
                complete(request, resultCode);
            }
        });
    }

    private int startActivity(UriRequest request, Object target) {
        Context context = request.getContext();
        try {
            Class<?> cls = target instanceof Class ? (Class<?>) target : Class.forName((String) target);
            Intent intent = new Intent(context, cls);
            Integer requestCode = null;
            if (request instanceof DefaultUriRequest) {
                DefaultUriRequest r = (DefaultUriRequest) request;
                intent.putExtras(r.getExtras());
                intent.addFlags(r.getIntentFlags());
                requestCode = r.getRequestCode();
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return UriResult.CODE_SUCCESS;
        } catch (ClassNotFoundException e) {
            Log.w("Router", "activity missing for " + request + ": " + target);
            return UriResult.CODE_NOT_FOUND;
        } catch (RuntimeException e) {
            Log.w("Router", "cannot start " + request, e);
            return UriResult.CODE_ERROR;
        }
    }

    private static void complete(UriRequest request, int resultCode) {
        OnCompleteListener listener = request.getOnCompleteListener();
        if (listener == null) {
            return;
        }
        if (resultCode == UriResult.CODE_SUCCESS) {
            listener.onSuccess(request);
        } else {
            listener.onError(request, resultCode);
        }
    }
}

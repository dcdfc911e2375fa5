// Stand-in for WMRouter's UriRequest (the runtime is not served): one navigation request, a context
// and a path. Written from the project's callers.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

public class UriRequest {

    private final Context mContext;
    private final Uri mUri;
    private OnCompleteListener mOnCompleteListener;

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = Uri.parse(uri == null ? "" : uri);
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public UriRequest onComplete(OnCompleteListener listener) {
        mOnCompleteListener = listener;
        return this;
    }

    public OnCompleteListener getOnCompleteListener() {
        return mOnCompleteListener;
    }

    @Override
    public String toString() {
        return mUri.toString();
    }
}

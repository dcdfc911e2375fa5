// Stand-in for WMRouter's DefaultUriRequest (the runtime is not served): a request for a path with
// the extras, intent flags and request code of the activity it starts. Written from its callers.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

import java.io.Serializable;

public class DefaultUriRequest extends UriRequest {

    private final Bundle mExtras = new Bundle();
    private int mIntentFlags;
    private Integer mRequestCode;

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    /** Starts the URI an outside app opened the proxy activity with. */
    public static void startFromProxyActivity(Activity activity, OnCompleteListener listener) {
        if (activity.getIntent() == null || activity.getIntent().getData() == null) {
            listener.onError(new UriRequest(activity, ""), UriResult.CODE_NOT_FOUND);
            return;
        }
        // The request is not marked as coming from outside the app here. WMRouter's
        // startFromProxyActivity marks it that way, so its routing can tell external requests
        // apart.
        DefaultUriRequest request = new DefaultUriRequest(activity, activity.getIntent().getData().toString());
        if (activity.getIntent().getExtras() != null) {
            request.putExtras(activity.getIntent().getExtras());
        }
        request.onComplete(listener);
        request.start();
    }

    public DefaultUriRequest putExtra(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        mExtras.putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        mExtras.putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        mExtras.putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, double value) {
        mExtras.putDouble(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        mExtras.putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest putExtras(Bundle extras) {
        if (extras != null) {
            mExtras.putAll(extras);
        }
        return this;
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        mIntentFlags = flags;
        return this;
    }

    public DefaultUriRequest activityRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    @Override
    public DefaultUriRequest onComplete(OnCompleteListener listener) {
        super.onComplete(listener);
        return this;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getIntentFlags() {
        return mIntentFlags;
    }

    public Integer getRequestCode() {
        return mRequestCode;
    }

    public void start() {
        Router.startUri(this);
    }
}

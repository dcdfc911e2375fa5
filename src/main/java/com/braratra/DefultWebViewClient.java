/*
 * Logs the error code, URL and HTTP method of each failed WebView resource load on API 23 and
 * later, then passes the error on to the default WebViewClient handling.
 */
package com.braratra;

import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefultWebViewClient extends WebViewClient {

    private static final String TAG = "DefultWebViewClient";



    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // WebResourceError.getErrorCode exists only from API 23, so older devices skip the logging
        // and go straight to super.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.d(TAG, "onReceivedError1: " + error.getErrorCode());
            Log.d(TAG, "onReceivedError2: " + request.getUrl());
            Log.d(TAG, "onReceivedError3: " + request.getMethod());
        }
        super.onReceivedError(view, request, error);
    }

}

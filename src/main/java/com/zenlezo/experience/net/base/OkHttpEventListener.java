/*
 * Records per-call network metrics into an OkHttpEvent. FACTORY gives each call its own listener,
 * so concurrent calls never overwrite each other's timings or sizes. Only callStart writes to the
 * log; the other callbacks just fill in the event.
 */
package com.zenlezo.experience.net.base;

import android.util.Log;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

public class OkHttpEventListener extends EventListener {
    private static final String TAG = "OkHttpEventListener";

    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new OkHttpEventListener();
        }
    };

    OkHttpEvent okHttpEvent = new OkHttpEvent();

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        Log.i(TAG, "callStart: ");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // Times are wall-clock milliseconds, so dnsEndTime minus dnsStartTime gives the lookup
        // time: 1,000,020 - 1,000,000 = 20 ms. A call that reuses a pooled connection does no DNS
        // lookup, and both fields stay 0.
        okHttpEvent.dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        okHttpEvent.dnsEndTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // byteCount is the total number of body bytes read for this call.
        okHttpEvent.responseBodySize = byteCount;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // apiSuccess is set only here. A failing call gets callFailed instead of callEnd, so it
        // keeps the default false.
        okHttpEvent.apiSuccess = true;
    }


}

/*
 * Passes the incoming URI to the router through DefaultUriRequest.startFromProxyActivity and then
 * closes itself. The listener calls finish() for both success and error, so this activity adds no
 * screen of its own.
 */
package com.fenvitec.dwxc.commonlibrary.router;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

public class UriProxyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DefaultUriRequest.startFromProxyActivity(this, new OnCompleteListener() {
            @Override
            public void onSuccess(@NonNull UriRequest request) {
                finish();
            }

            // The result code is dropped here, so a failed route only closes the proxy and nothing
            // is reported to the caller.
            @Override
            public void onError(@NonNull UriRequest request, int resultCode) {
                finish();
            }
        });
    }
}

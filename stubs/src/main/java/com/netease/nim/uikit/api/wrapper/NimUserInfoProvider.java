// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// the user-info provider given in SDKOptions; the local IM shows accounts by their id.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }
}

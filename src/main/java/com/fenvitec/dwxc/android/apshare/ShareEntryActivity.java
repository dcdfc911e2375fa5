/*
 * Empty activity whose behavior comes entirely from the Umeng ShareCallbackActivity it extends.
 */
package com.fenvitec.dwxc.android.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}

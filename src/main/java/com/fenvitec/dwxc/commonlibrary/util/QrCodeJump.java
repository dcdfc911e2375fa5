/*
 * Only starts the scan page. The reply comes back to the caller's onActivityResult under
 * REQUEST_CODE_SCAN.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 扫一扫：打开扫码页（CaptureActivity），扫描结果以 "codedContent" 回传给调用方的 onActivityResult，
 * 由调用方按内容跳转
 */
public class QrCodeJump {
    public static final int REQUEST_CODE_SCAN = 0x111;

    public static void SweepCode(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
}

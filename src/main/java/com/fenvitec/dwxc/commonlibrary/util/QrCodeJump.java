package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 扫一扫：打开扫码页，扫描结果以 "codedContent" 回传给调用方的 onActivityResult，
 * 由调用方按内容跳转
 */
public class QrCodeJump {
    public static final int REQUEST_CODE_SCAN = 0x111;

    public static void SweepCode(Activity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.showToast("未找到扫码组件");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
}

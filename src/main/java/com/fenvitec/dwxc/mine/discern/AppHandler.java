/*
 * Carries sign-request results from any thread to the main thread, where they can safely touch the
 * activity. sendSignSuccess and sendSignError each build a Message tagged WHAT_SIGN, set arg1 to
 * success or failure, attach a Bundle of details and post it to a Handler bound to the main
 * Looper. handleMessage then runs on the main thread. On success it starts OCR on the activity
 * passed to the constructor. On failure it logs the error code and message and shows them in a
 * toast.
 */
package com.fenvitec.dwxc.mine.discern;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fenvitec.dwxc.mine.ui.AuthenticationManagerActivity;
import com.webank.normal.tools.WLogger;

/**
 * 异步线程 > 主线程 的消息传递
 */
public class AppHandler {

    /**
     * Only messages with this what value are acted on, and every message this class sends carries
     * it.
     */
    private static final int WHAT_SIGN = 1;
    public static final String DATA_MODE_MID = "data_mode_mid";

    public AuthenticationManagerActivity getActivity() {
        return activity;
    }

    /**
     * 消息携带结果：请求成功
     */
    private static final int ARG1_SUCCESS = 1;

    /**
     * 消息携带结果：请求失败
     */
    private static final int ARG1_FAILED = 2;

    /**
     * Bundle data中携带签名数据的key
     */
    private static final String DATA_SIGN = "data_sign";

    /**
     * Bundle data中携带错误代码数据的key
     */
    private static final String DATA_CODE = "data_code";

    /**
     * Bundle 中携带模式的key
     **/
    private static final String DATA_MODE = "data_mode";

    /**
     * Bundle data中携带错误消息数据的key
     */
    private static final String DATA_MSG = "data_msg";

    public static final int ERROR_DATA = -100;
    private AuthenticationManagerActivity activity;

    public AppHandler(AuthenticationManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * 主线程消息 main
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message with any other what value is dropped without any effect.
            if (msg.what == WHAT_SIGN) {
                // Any arg1 other than ARG1_SUCCESS takes the failure branch, including 0 from a
                // message that never set it.
                if (msg.arg1 == ARG1_SUCCESS) {
                    String sign = msg.getData().getString(DATA_SIGN);
                    activity.startOcrDemo();
                } else {
                    // If the key is absent, getInt yields 0 and getString yields null, so the
                    // toast would read "[0],null".
                    int code = msg.getData().getInt(DATA_CODE);
                    String errorMsg = msg.getData().getString(DATA_MSG);
                    WLogger.e("AppHandler", "请求失败:[" + code + "]," + errorMsg);
                    Toast.makeText(activity, "请求失败:[" + code + "]," + errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * 发布签名查询失败消息
     *
     * @param code 错误代码
     * @param msg  错误消息
     */
    public void sendSignError(int code, String msg) {
        Message message = new Message();
        Bundle data = new Bundle();
        message.what = WHAT_SIGN;
        message.arg1 = ARG1_FAILED;
        data.putInt(DATA_CODE, code);
        data.putString(DATA_MSG, msg);
        message.setData(data);
        // The message is only queued, so the caller returns before the activity reacts, even when
        // the caller is already on the main thread.
        handler.sendMessage(message);
    }

    /**
     * 发布签名查询成功消息
     *
     * @param mode 模式
     * @param sign 签名
     */
    public void sendSignSuccess(String mode, String sign) {
        Message message = new Message();
        Bundle data = new Bundle();
        message.what = WHAT_SIGN;
        message.arg1 = ARG1_SUCCESS;
        data.putString(DATA_SIGN, sign);
        data.putString(DATA_MODE, mode);
        message.setData(data);
        handler.sendMessage(message);
    }
}

/*
 * Writes debug and info lines under one fixed tag, after formatting the message.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.logutils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * 日志：message 按 String.format 填入 args（"price = %s"）
 */
public class Logger {

    private static final String TAG = "dwxc";

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /**
     * Never throws on a bad format: a null message yields "null", a call with no args leaves the
     * text untouched so "100%" logs as it is, and a mismatch such as "%d" with "x" falls back to
     * the raw message.
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}

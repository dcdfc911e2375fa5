/*
 * Builds a date picker through TimePickerBuilder. The two public methods differ only in the
 * six-flag type array that chooses which columns show. Labels for all six columns are always set.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择弹窗：startDate、endDate 为可选范围（为 null 时不限），默认选中 endDate（没有则为今天）
 */
public class PickerViewHelper {

    /**
     * 选年月日
     */
    public static void showTimePicker(Context context, Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        show(context, startDate, endDate, listener, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * 只选年月
     */
    public void showCustomTime(Context context, Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        show(context, startDate, endDate, listener, new boolean[]{true, true, false, false, false, false});
    }

    private static void show(Context context, Calendar startDate, Calendar endDate, OnTimeSelectListener listener, boolean[] type) {
        // The flags follow the label order: year, month, day, hour, minute, second.
        TimePickerBuilder builder = new TimePickerBuilder(context, listener)
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(endDate != null ? endDate : Calendar.getInstance());
        // The range is applied when at least one end is given, so the builder may receive one null
        // bound.
        if (startDate != null || endDate != null) {
            builder.setRangDate(startDate, endDate);
        }
        builder.build().show();
    }
}

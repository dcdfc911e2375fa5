// Stand-in for Android-PickerView's OnTimeSelectListener (Android-PickerView is not served here): the
// time picked on the wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

// Stand-in for Android-PickerView's OnOptionsSelectListener (Android-PickerView is not served here): the
// positions picked on the option wheels (0 for a wheel not shown).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

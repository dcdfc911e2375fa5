// Stand-in for Android-PickerView's CustomListener (Android-PickerView is not served here): called with
// the picker's own inflated layout (setLayoutRes) so the app can bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

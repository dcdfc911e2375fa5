/*
 * Callback that hands implementers a page view and its float position.
 */
package com.fenvitec.dwxc.android.mvvm.home.page.conf;

import android.view.View;

public interface OnPageTransformerListener {

    void onPageTransformerListener(View page, float position);

}

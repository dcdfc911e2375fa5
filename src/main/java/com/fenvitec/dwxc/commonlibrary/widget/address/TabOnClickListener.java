/*
 * Callback for a tab click, carrying the clicked view and tab index.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.view.View;

public interface TabOnClickListener {
    void onClick(View v, int position);
}

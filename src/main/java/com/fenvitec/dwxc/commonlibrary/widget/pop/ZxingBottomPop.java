/*
 * An empty bottom-sheet popup that inherits all its behaviour from XPopup's `BottomPopupView`.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

public class ZxingBottomPop extends BottomPopupView {
    public ZxingBottomPop(Context context) {
        super(context);
    }
}

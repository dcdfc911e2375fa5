// Stand-in for XPopup's DrawerPopupView (XPopup is not served here): a popup whose layout fills the
// height of the screen at its left edge, or at its right edge with PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        params.height = LayoutParams.MATCH_PARENT;
    }
}

// Stand-in for XPopup's CenterPopupView (XPopup is not served here): a popup whose layout sits in the
// middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }
}

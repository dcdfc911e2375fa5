// Stand-in for XPopup's PartShadowPopupView (XPopup is not served here): an attached popup whose layout
// spans the full width of the screen, above or below the Builder's atView.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        super.applyContentLayout(params);
        params.width = LayoutParams.MATCH_PARENT;
    }
}

// Stand-in for XPopup's AttachPopupView (XPopup is not served here): a popup whose layout opens next to
// the Builder's atView, below it (PopupPosition.Bottom, the default) or above it (Top), aligned with its
// left edge or centred on it (isCenterHorizontal), moved by offsetX/offsetY, on getPopupBackground().
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    /** The background drawn behind the layout; none by default. */
    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Drawable background = getPopupBackground();
        if (background != null) {
            getPopupContentView().setBackground(background);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo.atView;
        if (content == null || anchor == null) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] selfPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        getLocationOnScreen(selfPos);
        int anchorLeft = anchorPos[0] - selfPos[0];
        int anchorTop = anchorPos[1] - selfPos[1];
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = popupInfo.isCenterHorizontal ? anchorLeft + (anchor.getWidth() - w) / 2 : anchorLeft;
        x = Math.max(0, Math.min(x + popupInfo.offsetX, getWidth() - w));
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? anchorTop - h - popupInfo.offsetY
                : anchorTop + anchor.getHeight() + popupInfo.offsetY;
        content.layout(x, y, x + w, y + h);
    }
}

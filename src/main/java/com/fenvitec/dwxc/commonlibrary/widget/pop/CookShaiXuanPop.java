/*
 * Shows a popup from a fixed layout, attached below a given view, with no shadow, and stretched to
 * the full display width. It keeps no state and has no callbacks; callers only pass the anchor
 * view to showDialog.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CookShaiXuanPop extends AttachPopupView {
    public CookShaiXuanPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog(View view) {
        // offsetY(-5) shifts the popup 5 upward, and turning off horizontal centering keeps it
        // aligned to the anchor.
        new XPopup.Builder(getContext())
                .offsetY(-5)
                .isCenterHorizontal(false)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .atView(view)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_cook_shaixuan;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Setting pop_ll to the display width makes the popup span the screen whatever the
        // anchor's width.
        LinearLayout layout=findViewById(R.id.pop_ll);
        ViewGroup.LayoutParams params=layout.getLayoutParams();
        params.width=ScreenUtil.getDisplayWidth();
        layout.setLayoutParams(params);
    }
}

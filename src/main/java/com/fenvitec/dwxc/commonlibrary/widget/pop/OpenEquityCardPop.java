/*
 * Centred prompt with a cancel button and a button that goes to open a card. Cancel only dismisses
 * the popup, while the other button starts StoredValueCardActivity with the argument 6 and then
 * dismisses it. showDialog blocks the back key and outside touches, so the user closes the prompt
 * through these two buttons.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class OpenEquityCardPop extends CenterPopupView {
    public OpenEquityCardPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        }).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_open_equity_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvGoOpen = findViewById(R.id.tv_go_open);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvGoOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started with the popup's own context before the popup is
                // dismissed.
                StoredValueCardActivity.start(getContext(), 6);
                OpenEquityCardPop.this.dismiss();
            }
        });

    }
}

/*
 * Shows a centered confirm/cancel popup that tapping outside or pressing back cannot close, and
 * forwards the two button taps to a ConfirmCancel callback. Neither button dismisses the popup
 * here, so the callback has to close it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class AttentionCenterPop extends CenterPopupView {

    private ConfirmCancel IConfirmCancel;

    public AttentionCenterPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                // Returning true consumes the back press, so back leaves the popup open.
                return true;
            }
        }).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_attention;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(view -> {
            if (IConfirmCancel != null)
                IConfirmCancel.confirm();
        });
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(view -> {
            if (IConfirmCancel != null)
                IConfirmCancel.cancel();
        });
    }

    /**
     * May be left unset, in which case both buttons do nothing when tapped.
     */
    public void setIConfirmCancel(ConfirmCancel IConfirmCancel) {
        this.IConfirmCancel = IConfirmCancel;
    }

    public interface ConfirmCancel {
        void confirm();

        void cancel();
    }

}

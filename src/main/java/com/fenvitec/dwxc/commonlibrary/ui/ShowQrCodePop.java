/*
 * Shows a centred popup with a pickup code, both as text and as a 150×150 QR bitmap built by
 * ZXingUtils. showDialog wraps this view in an XPopup with a shadow background that stays open on
 * outside taps. The close icon is the view's own way to dismiss it.
 */
package com.fenvitec.dwxc.commonlibrary.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class ShowQrCodePop extends CenterPopupView {
    private static final String TAG = "ShowQrCodePop";
    /**
     * This is set only in the constructor and read in onCreate, so the code has to be supplied
     * before the popup is shown.
     */
    private String mPickupCode;

    public ShowQrCodePop(@NonNull Context context, String pickupCode) {
        super(context);
        mPickupCode = pickupCode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.show_qr_code_pop;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        TextView tvNum = findViewById(R.id.tv_num);
        TextView tvAttentionMatter = findViewById(R.id.tv_attention_matter);
        ImageView ivClose = findViewById(R.id.iv_close);
        // A null code leaves both the number text and the QR image as the layout defines them. The
        // close listener below is attached either way, so the popup can still be closed.
        if (mPickupCode != null) {
            tvNum.setText(mPickupCode);
            ivQrCode.setImageBitmap(ZXingUtils.createQRImage(mPickupCode, 150, 150));
        }

        ivClose.setOnClickListener(v -> dismiss());
    }
}

/*
 * Shows a modal popup with one text box and cancel and confirm buttons. Confirm refuses empty
 * input by showing a toast and keeping the popup open. Otherwise it closes the popup and passes
 * the trimmed text to the listener, while cancel just closes it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MsgCenterPop_shurukang extends CenterPopupView {
    private TextView mCancelTV, mConfirmTV;//取消 确定

    private IPopClickListener iPopClickListener;

    private Context context;
    private EditText tv_beizhu;

    public MsgCenterPop_shurukang(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Outside touches and the back key do not close this popup, so it is closed through its
     * buttons.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_shurukuang;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCancelTV = (TextView) findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = (TextView) findViewById(R.id.dialog_tv_confirm);
        tv_beizhu = (EditText) findViewById(R.id.et_message);


        mConfirmTV.setOnClickListener(v -> {
            // Input is trimmed before the check, so text made only of spaces, such as "   ",
            // becomes "" and is refused in the same way as an empty box.
            if (tv_beizhu.getText().toString().trim() == null || "".equals(tv_beizhu.getText().toString().trim())) {
                ToastUtils.showToast("请输入取消订单原因");
                return;
            }
            // With no listener set, valid input is ignored and the popup stays open.
            if (iPopClickListener != null) {
                dismiss();
                // Receives the trimmed text, so "  reason  " arrives as "reason".
                iPopClickListener.onConfirm(tv_beizhu.getText().toString().trim());
            }
        });
        mCancelTV.setOnClickListener(v -> {
            dismiss();
        });

    }



    public MsgCenterPop_shurukang setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }






    public interface IPopClickListener {
        void onConfirm(String beizhu);
    }
}

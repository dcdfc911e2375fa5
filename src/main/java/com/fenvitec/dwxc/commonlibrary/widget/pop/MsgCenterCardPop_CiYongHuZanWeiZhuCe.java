/*
 * Modal centred prompt with cancel and confirm buttons and no data of its own. Outside taps and
 * the back key are blocked. Cancel dismisses, while confirm only calls the callback from
 * setIConfirm and leaves any dismissal to it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 次用户暂未注册提示框
 */
public class MsgCenterCardPop_CiYongHuZanWeiZhuCe extends CenterPopupView {

    private Context context;
    private Confirm IConfirm;

    public MsgCenterCardPop_CiYongHuZanWeiZhuCe(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed() {
                                // Returning true consumes the back key, so it cannot close the
                                // prompt.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card_ciyinghuzanhuizhuce;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.dialog_tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(view -> {
            // With no callback set, confirm does nothing and the prompt stays open.
            if (IConfirm != null) {
                IConfirm.confirm();
            }
        });
    }


    public interface Confirm {
        void confirm();
    }

    public void setIConfirm(Confirm confirm) {
        IConfirm = confirm;
    }
}

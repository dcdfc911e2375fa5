/*
 * Modal centred prompt with an optional name line and cancel and confirm buttons. The two-argument
 * constructor stores a name that onCreate writes into tv_name; the one-argument constructor leaves
 * the layout's own text. Back and outside taps are blocked. Cancel dismisses, and confirm only
 * calls the callback from setIConfirm without dismissing.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 预览储值卡,设置密码提示框
 */
public class MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa extends CenterPopupView {

    private Context context;
    private Confirm IConfirm;
    private String name;

    public MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(@NonNull Context context, String name) {
        super(context);
        this.context = context;
        this.name = name;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed() {
                                // Returning true consumes the back key, so only the buttons can
                                // act.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card_yulan_chuzhika_shezhimima;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_name = findViewById(R.id.tv_name);
        // A null name keeps the layout's default text, while an empty string still replaces it.
        if (name != null)
            tv_name.setText(name);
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

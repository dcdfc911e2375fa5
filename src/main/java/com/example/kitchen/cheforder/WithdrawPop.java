/*
 * Bottom sheet that collects a payee name and account for a withdrawal and returns them through
 * the onEtUser callback. The caller builds it with a callback and calls showDialog, and onCreate
 * then wires the views. The submit button fires the callback only after the payment option is
 * ticked and both fields hold non-blank text.
 */
package com.example.kitchen.cheforder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class WithdrawPop extends BottomPopupView {

    private ImageView imageSelect;
    /**
     * Whether the single payment option is ticked. Each tap on imageSelect flips it, and it must
     * be true before submitting.
     */
    private boolean isSelect = false;
    private TextView tv_confirm;//提交

    private onEtUser onEtUser;
    private EditText et_name, et_user;

    private Context mContext;

    public WithdrawPop(Context context, onEtUser onEtUser) {
        super(context);
        this.onEtUser = onEtUser;
        this.mContext = context;
    }

    /**
     * Opens the sheet over a shaded background, opens the keyboard and moves the sheet above it. A
     * back press closes it.
     */
    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_withdraw;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // popup_withdraw also holds the rebate centre's Alipay and WeChat fields (rl_root); this one takes Alipay alone
        findViewById(R.id.ll_account).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_root).setVisibility(View.GONE);
        imageSelect = findViewById(R.id.imageSelect);
        imageSelect.setBackgroundResource(R.mipmap.iv_unselect);

        et_name = findViewById(R.id.et_name);
        et_user = findViewById(R.id.et_user);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {

            // The checks run in this order and stop at the first failure, showing one toast.
            if (!isSelect) {
                ToastUtils.showToastOnline("请先选择支付方式");
                return;
            }

            if (et_name.getText().toString().trim().isEmpty()) {
                ToastUtils.showToastOnline("请先输入姓名");
                return;
            }

            if (et_user.getText().toString().trim().isEmpty()) {
                ToastUtils.showToastOnline("请先输入账号");
                return;
            }

            // The blank checks use trimmed text, but the callback gets the raw text, so
            // surrounding spaces reach the caller.
            onEtUser.onEtUserBlack(et_name.getText().toString(),et_user.getText().toString());
            dismiss();
        });

        imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    isSelect = false;
                    imageSelect.setBackgroundResource(R.mipmap.iv_unselect);
                } else {
                    isSelect = true;
                    imageSelect.setBackgroundResource(R.mipmap.icon_select);
                }
            }
        });



        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });


    }

    /**
     * Pre-fills the account field. The fields exist only after onCreate, so a call made before the
     * sheet is shown does nothing.
     */
    public void setEtUser(String account){
        if(et_user != null){
            et_user.setText(account);
        }
    }

    public interface onEtUser {
        void onEtUserBlack(String name,String user);
    }
}

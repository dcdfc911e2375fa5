/*
 * Modal centred card with a text field. showDialog blocks outside taps and the back key, so only
 * the two buttons act. Cancel dismisses. Confirm passes the field's current text to the callback
 * from setIConfirm and leaves the popup open, so that callback has to dismiss it if needed.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MsgCenterCardPop extends CenterPopupView {

    private Context context;
    private Confirm IConfirm;

    public MsgCenterCardPop(@NonNull Context context) {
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
                                // popup.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(view -> {
            // With no callback set, confirm does nothing and the popup stays up.
            if (IConfirm != null) {
                IConfirm.confirm(et_phone.getText().toString());
            }
        });
    }


    public interface Confirm {
        void confirm(String stringContent);
    }

    public void setIConfirm(Confirm confirm) {
        IConfirm = confirm;
    }
}

/*
 * Shows a modal popup with name and phone fields and cancel and confirm buttons. The confirm
 * callback is read when the button is tapped, so setIConfirm can be called before or after
 * showDialog. Confirm passes both entered texts to the callback without closing the popup, while
 * cancel closes it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MsgCenterPop_TiYanDian_FuWu_ZiXun extends CenterPopupView {
    private Context context;
    private Confirm IConfirm;
    public MsgCenterPop_TiYanDian_FuWu_ZiXun(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Outside touches do not close the popup, and the back press is reported as handled, so the
     * buttons decide when it closes.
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
        return R.layout.popup_center_base_fuwu_zixun;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The fields are only read inside the click listener, so the values passed are the ones
        // present at the moment of the tap.
        EditText et_phone = (EditText) findViewById(R.id.et_phone);
        EditText et_name = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> {
            // The strings are passed untrimmed and may be empty. The popup stays open, so the
            // callback must call dismiss when it is done.
            if(IConfirm != null){
                IConfirm.confirm(et_name.getText().toString(),et_phone.getText().toString());
            }
        });
    }

    public interface Confirm{
        void confirm(String name,String phone);
    }

    public void setIConfirm(Confirm IConfirm) {
        this.IConfirm = IConfirm;
    }
}

/*
 * Modal centred card that shows a card's CD key and copies it to the clipboard. onCreate writes
 * the key from the constructor's bean into the text view. The single button then copies that text,
 * shows a toast and dismisses. Outside taps and the back key are blocked, so that button is the
 * only way to close it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 查看复制CDK
 */
public class MsgCenterCardPopCDK extends CenterPopupView {

    private Context context;
    private Confirm IConfirm;
    private ClipboardManager mClipboardManager;
    MyStirdValueCasrBean myStirdValueCasrBean;

    public MsgCenterCardPopCDK(@NonNull Context context, MyStirdValueCasrBean myStirdValueCasrBean) {
        super(context);
        this.context = context;
        // Must be non-null, because onCreate reads getCdkey from it at once.
        this.myStirdValueCasrBean = myStirdValueCasrBean;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed() {
                                // Returning true consumes the back key, so the copy button stays
                                // the only exit.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card_cdk;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_cardNo = findViewById(R.id.tv_cardNo);
        tv_cardNo.setText(myStirdValueCasrBean.getCdkey());
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(view -> {
            // The clipboard service is fetched from the stored context on every click. The copied
            // text is what the view shows, not a fresh read from the bean.
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("copy", tv_cardNo.getText());
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
            dismiss();
        });
    }


    public interface Confirm {
        void confirm(String stringContent);
    }

    public void setIConfirm(Confirm confirm) {
        IConfirm = confirm;
    }
}

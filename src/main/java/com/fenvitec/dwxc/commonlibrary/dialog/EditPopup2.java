/*
 * Shows a centred XPopup dialog from the popup_center_edit2 layout over a shaded background. Its
 * cancel button dismisses it, and its edit button calls an optional EditClckListener.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/*
*  描述：编辑
*/
public class EditPopup2 extends CenterPopupView {
    public EditPopup2(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        // Consumes the back key; together with dismissOnTouchOutside(false), this
                        // leaves the cancel button as the dialog's own way to close.
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_edit2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_edit_cancel).setOnClickListener(v -> dismiss());
        // Edit does not dismiss, and a missing listener makes the tap a no-op.
        findViewById(R.id.tv_edit_edit).setOnClickListener(v -> {
            if (IEditClckListener != null) {
                IEditClckListener.onEditClickListener();
            }
        });
    }

    private EditClckListener IEditClckListener;

    public void setIEditClckListener(EditClckListener IEditClckListener) {
        this.IEditClckListener = IEditClckListener;
    }

    public interface EditClckListener {
        void onEditClickListener();
    }
}

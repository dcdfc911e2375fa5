/*
 * Shows a centered popup with the text given to setDescription. Tapping outside or pressing back
 * leaves it open; only its close icon dismisses it. setDescription must be called before the popup
 * is shown, because onCreate copies the text only once.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class CarNotesPop extends CenterPopupView {

    private Context context;
    private String mDescription;

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }
    public CarNotesPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                // True consumes the back press, keeping the popup open.
                return true;
            }
        }).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_car_notes;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvOne = findViewById(R.id.tv_one);
        // A null description leaves the text view empty.
        tvOne.setText(mDescription);
        findViewById(R.id.iv_notes_close).setOnClickListener(view -> {
            dismiss();
        });
    }
}

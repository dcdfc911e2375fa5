/*
 * Shows a bottom sheet with a yes/no question under the title from setTitle, reports the answer
 * through a ClickListener, and marks the chosen option's icon. Each button and the close icon
 * dismisses the sheet first; a yes or no tap also updates the icons and calls the listener, but
 * only when a listener is set. setTitle must run before the sheet is shown, because onCreate reads
 * the title once.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class ChooseBottomPop extends BottomPopupView {

    private String title;
    private ClickListener clickListener;
    private ImageView iv_yes, iv_no;

    public ChooseBottomPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(this).show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_yesno_choose;
    }

    /**
     * Works only after onCreate, which looks up the icon views; before that the fields are null
     * and this method throws, and a null Boolean throws when unboxed. True puts the selected
     * drawable on yes and the disabled one on no; false swaps them.
     */
    public void setSelect(Boolean isCheck) {
        if (isCheck) {
            iv_yes.setImageDrawable(getContext().getDrawable(R.drawable.selected));
            iv_no.setImageDrawable(getContext().getDrawable(R.drawable.disable));
        } else {
            iv_yes.setImageDrawable(getContext().getDrawable(R.drawable.disable));
            iv_no.setImageDrawable(getContext().getDrawable(R.drawable.selected));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title_tv = findViewById(R.id.dialog_title_tv);
        RelativeLayout btn_yes = findViewById(R.id.btn_yes);
        RelativeLayout btn_no = findViewById(R.id.btn_no);
        Button btn_cancle = findViewById(R.id.btn_cancle);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no = findViewById(R.id.iv_no);
        title_tv.setText(title);
        btn_yes.setOnClickListener(view -> {
            dismiss();
            if (clickListener != null) {
                setSelect(true);
                clickListener.yes();
            }
        });
        btn_no.setOnClickListener(view -> {
            dismiss();
            if (clickListener != null) {
                setSelect(false);
                clickListener.no();
            }
        });
        btn_cancle.setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.iv).setOnClickListener(view -> {
            dismiss();
        });
    }

    public interface ClickListener {
        void yes();

        void no();
    }

    public ChooseBottomPop setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChooseBottomPop setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}

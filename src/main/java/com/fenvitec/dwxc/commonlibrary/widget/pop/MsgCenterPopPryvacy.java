/*
 * Shows a centered popup with one button. Its message and title come either from chained setters
 * or from the constructor, and onCreate reads them once, when it finds the views. With
 * isRegisterAgreement(true), the constructor's content and title replace the message text. A title
 * given through setTitle still wins, because it is applied after that step. showDialog blocks
 * outside taps and the back key, so the confirm button is the only exit, and it works only when a
 * listener is set.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/***
 * 中央提示弹框，1个点击事件，1个标题和文纯文本
 */

public class MsgCenterPopPryvacy extends CenterPopupView {

    private TextView mConfirmTV, mMessageTV,dialog_tv_title;
    private String titleStr, contentStr, confirmStr, cancleStr;
    private IPopClickListener iPopClickListener;
    private Context context;
    private boolean isInput;
    private boolean isAgree;
    /**
     * Constructor text, read only by tvAgreementClick on the agreement path.
     */
    private String content;
    private String title;

    public MsgCenterPopPryvacy(Context context, String content, String title) {
        super(context);
        this.context = context;
        this.content = content;
        this.title = title;
    }

    /**
     * Outside touches are off and the back callback returns true, so the dialog can only be closed
     * by confirm.
     */
    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                });
        BasePopupView popupView = builder.asCustom(this);
        popupView.show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_pryvacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mConfirmTV = findViewById(R.id.dialog_tv_confirm);
        mMessageTV = findViewById(R.id.dialog_tv_content);
        dialog_tv_title = findViewById(R.id.dialog_tv_title);

        // If the agreement flag is also set, this text is replaced next. For example,
        // setContent("A") with isRegisterAgreement(true) shows the constructor content, not "A".
        if (contentStr != null) {
            mMessageTV.setVisibility(View.VISIBLE);
            mMessageTV.setText(contentStr);
        }
        if (isAgree) {
            mMessageTV.setVisibility(View.VISIBLE);
            tvAgreementClick();
        }
        // Runs after the agreement step, so setTitle("T") overrides the constructor title. Unlike
        // the message, the title view is not switched to VISIBLE here.
        if (titleStr != null) {
            dialog_tv_title.setText(titleStr);
        }

        if (confirmStr != null) {
            mConfirmTV.setText(confirmStr);
        }

        // This is the only wired button. With no listener it neither dismisses nor calls back, and
        // the popup stays open.
        mConfirmTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                dismiss();
                iPopClickListener.onConfirm();
            }
        });
    }

    /***
     * 是否展示et
     */
    public MsgCenterPopPryvacy isShowEt(boolean isInput) {
        this.isInput = isInput;
        return this;
    }

    public MsgCenterPopPryvacy isRegisterAgreement(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

    public MsgCenterPopPryvacy setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public MsgCenterPopPryvacy setContent(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

    public MsgCenterPopPryvacy setConfirm(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    public MsgCenterPopPryvacy setCancle(String cancleStr) {
        this.cancleStr = cancleStr;
        return this;
    }

    public MsgCenterPopPryvacy setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    /**
     * 普通的弹窗的回调
     */
    public interface IPopClickListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onConfirm();
    }

    /**
     * Unlike the other popups, this uses setText, so it overwrites the message rather than
     * appending to it. The title view is filled here unless a title was set through setTitle.
     */
    private void tvAgreementClick() {
        mMessageTV.setText(content);
        dialog_tv_title.setText(title);
    }

    /**
     * Colors its text, removes the underline, and opens the registration agreement page when
     * tapped.
     */
    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(context, Constants.Register_Url, "注册协议");
        }
    }

    /**
     * Same look as AgrementClickSpan, but a tap opens the privacy policy page.
     */
    private class PrivateClickSpan extends ClickableSpan {
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(context, Constants.Privacy_Url, "隐私政策");
        }
    }

    /**
     * 带下划线的颜色
     */
    private class UnderLineForegroundColorSpan extends ClickableSpan {

        String color;

        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        /**
         * Keeps the underline that the other two spans turn off.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);
        }

        //点击事件的响应
        public void onClick(View widget) {

        }

    }
}

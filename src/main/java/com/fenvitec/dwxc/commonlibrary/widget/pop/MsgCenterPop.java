/*
 * Builds a centered modal popup whose title, message, input box, and confirm and cancel labels are
 * stored by chained setters, which must run before the popup is created. onCreate reads those
 * fields once, when it finds the views, and switches on only the parts that were set. showDialog
 * shows the popup over a dimmed background and blocks outside taps and the back key, so only the
 * buttons close it. Cancel always dismisses the popup. Confirm dismisses it only when a listener
 * is set. The agreement flag appends a styled privacy notice with a tappable link that opens a web
 * page.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/***
 * 带输入框的消息central弹窗
 */
public class MsgCenterPop extends CenterPopupView {

    private TextView mTitleTV, mCancelTV, mConfirmTV, mMessageTV;
    private EditText mInputEt;
    /**
     * Each of these stays null until its setter runs. onCreate treats null as "leave this view as
     * the layout built it". A non-null cancel label also shows the cancel button and its separator
     * view.
     */
    private String titleStr, contentStr, confirmStr, cancleStr;
    private IPopClickListener iPopClickListener;
    /**
     * Kept for the span click handlers, which pass it to H5Activity.startActivity.
     */
    private Context context;
    /**
     * Both flags default to false, so the input box and the privacy notice appear only when
     * requested.
     */
    private boolean isInput;
    private boolean isAgree;


    public MsgCenterPop(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The back callback returns true and outside touches are off, so only the buttons can close
     * the popup.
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
        return R.layout.popup_center_base;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTitleTV = findViewById(R.id.dialog_tv_title);
        mCancelTV = findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = findViewById(R.id.dialog_tv_confirm);
        mMessageTV = findViewById(R.id.dialog_tv_content);
        mInputEt = findViewById(R.id.et_input);
        View view = findViewById(R.id.view_2);

        // Views are only ever switched to VISIBLE here and never hidden, so a null value leaves
        // the view in the layout's own state.
        if (titleStr != null) {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(titleStr);
        }
        if (contentStr != null) {
            mMessageTV.setVisibility(View.VISIBLE);
            mMessageTV.setText(contentStr);
        }
        // This runs after the content step, and tvAgreementClick appends. With both set, the
        // notice follows the content text, for example "A" followed by the notice.
        if (isAgree) {
            mMessageTV.setVisibility(View.VISIBLE);
            tvAgreementClick();
        }
        if (isInput) {
            mInputEt.setVisibility(View.VISIBLE);
        }

        if (confirmStr != null) {
            mConfirmTV.setText(confirmStr);
        }

        if (cancleStr != null) {
            view.setVisibility(View.VISIBLE);
            mCancelTV.setVisibility(View.VISIBLE);
            mCancelTV.setText(cancleStr);
        }

        // The listener check wraps dismiss too. With no listener this button does nothing, and the
        // popup stays open because back and outside taps are blocked. With a listener, dismiss is
        // requested before onConfirm runs.
        mConfirmTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                dismiss();
                iPopClickListener.onConfirm();
            }
        });

        // Unlike confirm, this dismisses whether or not a listener is set.
        mCancelTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                iPopClickListener.onCancel();
            }
            dismiss();
        });
    }


    /**
     * Reads the input box even when it is hidden. mInputEt is assigned in onCreate, so a call
     * before that throws NullPointerException. An entry of only spaces returns an empty string.
     */
    public String getEt() {
        return mInputEt.getText().toString().trim();
    }

    /***
     * 是否展示et
     */
    public MsgCenterPop isShowEt(boolean isInput) {
        this.isInput = isInput;
        return this;
    }

    public MsgCenterPop isRegisterAgreement(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

    public MsgCenterPop setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public MsgCenterPop setContent(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

    public MsgCenterPop setConfirm(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    public MsgCenterPop setCancle(String cancleStr) {
        this.cancleStr = cancleStr;
        return this;
    }

    public MsgCenterPop setClickListener(IPopClickListener iPopClickListener) {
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
     * Appends three parts to the message view: a lead sentence in the color_f333333 resource
     * color, the bracketed privacy title carrying a PrivateClickSpan, and a numbered list in plain
     * text.
     */
    private void tvAgreementClick() {
        SpannableString spannableString = new SpannableString("       亲，感谢您对云帆优选一直以来的信任！我们依据最新的监管要求更新了");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(spannableString);

        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        ClickableSpan clickableSpan = new AgrementClickSpan("#6C0024");
        // The span covers the whole bracketed title, so a tap on any of its characters opens the
        // privacy page.
        spannableString2.setSpan(new PrivateClickSpan("#6C0024"), 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(spannableString2);
        mMessageTV.append("（点击了解更新后的详细内容），特向您说明如下\n" +
                "1.为您提供交易相关基本功能，我们会收集，使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的云帆优选门店，商品等），设备号信息（以保障您账号与交易安全）\n" +
                "等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取，共享或向其提供您的信息；");
        // 必须设置，不然无法响应点击
        mMessageTV.setMovementMethod(LinkMovementMethod.getInstance());
        //解决点击的背景色
        mMessageTV.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Draws its text in the given color with no underline, and opens the registration agreement
     * page in H5Activity when tapped.
     */
    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        /**
         * Replaces ClickableSpan's default link styling. Color.parseColor throws
         * IllegalArgumentException for a string it cannot parse.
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
     * Same styling as AgrementClickSpan, but a tap opens the privacy policy page.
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

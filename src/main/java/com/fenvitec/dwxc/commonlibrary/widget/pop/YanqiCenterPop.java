/*
 * Shows a centred XPopup dialog with an optional title, message, text input and cancel button,
 * built fluently before display. The setters and flags only store values; `onCreate` reads them
 * once when the layout is inflated. Calling any setter after the dialog is shown therefore has no
 * effect. With the agreement flag set, the message view gets styled text whose "《隐私政策》" span opens
 * an H5 page on click. `showDialog` wraps the pop with a dimmed background and blocks closing by
 * an outside touch or the back key, so only the buttons can close it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class YanqiCenterPop extends CenterPopupView{
    private String titleStr;
    private String contentStr;
    private String cancleStr;
    private String confirmStr;
    private TextView mTitleTV;
    private TextView mCancelTV;
    private TextView mConfirmTV;
    private TextView mMessageTV;
    private EditText mInputEt;
    private IPopClickListener iPopClickListener;
    private boolean isInput;
    private boolean isAgree;
    private Context context;

    public YanqiCenterPop(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The dialog can be closed only through its buttons, because the outside touch is disabled and
     * `onBackPressed` returns true.
     */
    public void showDialog(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public boolean onBackPressed() {
                        // 拦截返回键
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_yanqi;
    }

    /**
     * Each optional view is shown only when its value was set, so an unset title, content or
     * cancel text leaves the view as the layout defines it.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        mTitleTV = findViewById(R.id.dialog_tv_title);
        mCancelTV = findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = findViewById(R.id.dialog_tv_confirm);
        mMessageTV = findViewById(R.id.dialog_tv_content);
        mInputEt = findViewById(R.id.et_input);
        View view2 = findViewById(R.id.view_2);
        if(this.titleStr!=null){
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(this.titleStr);
        }
        if(this.contentStr !=null){
            mMessageTV.setVisibility(View.VISIBLE);
            mMessageTV.setText(this.contentStr);
        }
        // The agreement text is appended to the message view, after any content set in the block
        // above, so both can appear together.
        if (isAgree) {
            mMessageTV.setVisibility(View.VISIBLE);
            tvAgreementClick();
        }
        if (isInput) {
            mInputEt.setVisibility(View.VISIBLE);
        }
        if(this.confirmStr !=null){
            mConfirmTV.setText(this.confirmStr);
        }
        // The cancel button and `view_2` become visible together, only when cancel text was
        // supplied.
        if (this.cancleStr !=null){
            view2.setVisibility(View.VISIBLE);
            mCancelTV.setVisibility(View.VISIBLE);
            mCancelTV.setText(this.cancleStr);
        }
        // The confirm button closes the dialog only when a listener is set. The dialog is
        // dismissed before `onConfirm` runs, so the callback sees it already closing.
        mConfirmTV.setOnClickListener(v -> {
            if(iPopClickListener !=null){
                dismiss();
                iPopClickListener.onConfirm();
            }
        });
        mCancelTV.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Returns the input text with surrounding whitespace trimmed. This needs `onCreate` to have
     * run first, since `mInputEt` is assigned there and is null before.
     */
    public  String getEt() {
        return mInputEt.getText().toString().trim();
    }

    /**
     * All builder methods return this, so calls can be chained before `showDialog`.
     */
    public YanqiCenterPop isShowEt(boolean isInput){
        this.isInput = isInput;
        return this;
    }

    public YanqiCenterPop isRegisterAgreement(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

    public YanqiCenterPop setTitle(String title){
        this.titleStr = title;
        return this;
    }

    public YanqiCenterPop setContent(String content){
        this.contentStr = content;
        return this;
    }

    public YanqiCenterPop setConfirm(String confirm){
        this.confirmStr = confirm;
        return this;
    }

    public YanqiCenterPop setCancle(String cancle){
        this.cancleStr = cancle;
        return this;
    }

    public YanqiCenterPop setClickListener(IPopClickListener iPopClickListener){
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    /**
     * Builds the message in three appends: a grey lead-in, the coloured privacy-policy span, and
     * plain numbered lines.
     */
    private void tvAgreementClick() {
        SpannableString ss = new SpannableString("       亲，感谢您对悦享生活一直以来的信任！我们依据最新的监管要求更新了");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(ss);

        SpannableString ss1 = new SpannableString("《隐私政策》");
        AgrementClickSpan agrementClickSpan = new AgrementClickSpan("#6C0024");
        PrivateClickSpan privateClickSpan = new PrivateClickSpan("#6C0024");
        // The span covers the whole "《隐私政策》" string, so a tap anywhere on it opens the privacy
        // page.
        ss1.setSpan(privateClickSpan, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(ss1);

        mMessageTV.append("（点击了解更新后的详细内容），特向您说明如下\n" +
                "1.为您提供交易相关基本功能，我们会收集，使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的悦享生活门店，商品等），设备号信息（以保障您账号与交易安全）\n" +
                "等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取，共享或向其提供您的信息；");
        // 设置点击事件生效
        mMessageTV.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the background flash when the span is tapped.
        mMessageTV.setHighlightColor(Color.parseColor("#00000000"));
    }

    private class UnderLineForegroundColorSpan extends ClickableSpan {

        String color;

        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
         }
    }

    /**
     * The dialog calls `onConfirm` from its confirm button.
     */
    public interface IPopClickListener{
        void onConfirm();
        void onCancel();
    }

    /**
     * Draws its text in the given colour with no underline. A click opens the privacy URL in
     * `H5Activity`, using the context passed to the constructor.
     */
    private class PrivateClickSpan extends ClickableSpan {

        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(context, Constants.Privacy_Url, "隐私政策");
        }
    }

    private class AgrementClickSpan extends ClickableSpan {

        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(context, Constants.Register_Url, "注册协议");
        }
    }
}

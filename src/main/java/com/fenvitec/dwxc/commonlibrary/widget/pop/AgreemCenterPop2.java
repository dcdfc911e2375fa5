/*
 * Centered dialog that asks the user to accept the user agreement and privacy policy before
 * entering. Tapping outside or pressing back cannot close it. onCreate wires the cancel and
 * confirm buttons to the Confirm callback and then builds a short message with two clickable links
 * that open the matching pages in H5Activity. The text warns that the app will exit without
 * consent, but the dialog itself only calls onCancel, so any exit or dismissal is up to the
 * callback.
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
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 协议提示弹层
 */
public class AgreemCenterPop2 extends CenterPopupView {



    /**
     * Target that the message segments are appended to.
     */
    private TextView mMessageTV_dialog;

    /**
     * Button callback. It may be null, and each press checks for that first.
     */
    private Confirm IConfirm;


    public AgreemCenterPop2(Context context) {
        super(context);

    }

    /**
     * Returning true from onBackPressed makes XPopup treat back as handled, and
     * dismissOnTouchOutside(false) blocks outside taps, so the dialog stays until the callback
     * acts.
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
        return R.layout.layout_dialog_center_agrement3;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        mMessageTV_dialog = findViewById(R.id.dialog_tv_content);
        // Cancel forwards to onCancel without dismissing the dialog.
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IConfirm != null) {
                    IConfirm.onCancel();
                }
            }
        });
        // Confirm forwards to confirm without dismissing the dialog.
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IConfirm != null) {
                    IConfirm.confirm();
                }
            }
        });
        tvAgreementClick();
    }

    /**
     * 用协议内容
     */
    private void tvAgreementClick() {
        // Appends five segments in order: the gray lead-in, the agreement link, a gray joining
        // word, the privacy link and the gray closing clause. Each span covers its whole segment.
        SpannableString mSpannableString1 = new SpannableString("        进入应用前，你需要先同意");
        mSpannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString1);
        SpannableString mSpannableString2 = new SpannableString("《用户协议》");
        mSpannableString2.setSpan(new AgrementClickSpan("#6C0024"), 0, mSpannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString2);
        SpannableString mSpannableString3 = new SpannableString("与");
        mSpannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString3);
        SpannableString mSpannableString4 = new SpannableString("《隐私政策》");
        mSpannableString4.setSpan(new PrivateClickSpan("#6C0024"), 0, mSpannableString4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString4);
        // Closing clause with the exit warning. It is only text, and the code does nothing here to
        // enforce it.
        SpannableString mSpannableString30 = new SpannableString("，否则将退出应用。");
        mSpannableString30.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString30.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString30);
        // LinkMovementMethod lets the two ClickableSpans receive taps. The transparent highlight
        // keeps a pressed link from being tinted.
        mMessageTV_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        mMessageTV_dialog.setHighlightColor(Color.parseColor("#00000000"));
    }



    /**
     * Must be set before the user taps a button, or the taps are ignored.
     */
    public void setIConfirm(Confirm IConfirm) {
        this.IConfirm = IConfirm;
    }


    /**
     * confirm is called for the confirm button and onCancel for the cancel button.
     */
    public interface Confirm {
        void confirm();

        void onCancel();
    }

    /**
     * 隐私政策
     */
    private class PrivateClickSpan extends ClickableSpan {
        /**
         * Hex color string that Color.parseColor reads on every draw. An invalid value throws
         * IllegalArgumentException.
         */
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        /**
         * 修改颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Colors the link and turns off the underline that ClickableSpan draws by default.
            ds.setColor(Color.parseColor(color));
            //取消下link面的下划线
            ds.setUnderlineText(false);
        }

        /**
         * Opens the privacy policy URL in H5Activity.
         */
        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(getContext(), Constants.Privacy_Url, "隐私协议");
        }
    }

    /**
     * 用户协议
     */
    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        /**
         * 修改颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            //取消下linl面的下划线
            ds.setUnderlineText(false);
        }

        /**
         * Opens the registration agreement URL in H5Activity.
         */
        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(getContext(), Constants.Register_Url, "注册协议");
        }
    }

    /**
     * 自定义带颜色与下划线的Span
     */
    private class UnderLineForegroundColorSpan extends ClickableSpan {
        /**
         * Clickable span that draws colored, underlined text. Its onClick is empty, so a tap does
         * nothing.
         */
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
}

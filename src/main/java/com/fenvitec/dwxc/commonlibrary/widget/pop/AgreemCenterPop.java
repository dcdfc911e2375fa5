/*
 * Centered consent dialog that tapping outside or pressing back cannot close. onCreate wires the
 * cancel and confirm buttons to the Confirm callback and then builds the message. The message is
 * made of colored text segments with two clickable links that open the user agreement and privacy
 * policy pages in H5Activity. Neither button dismisses the dialog, so closing it or moving on is
 * left to the Confirm implementation. If no callback is set, the buttons do nothing.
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
 * 提示弹层
 */
public class AgreemCenterPop extends CenterPopupView {



    /**
     * Target that each message segment is appended to.
     */
    private TextView mMessageTV_dialog;

    /**
     * Receives the button presses. It may be null, and each press checks for that first.
     */
    private Confirm IConfirm;


    public AgreemCenterPop(Context context) {
        super(context);

    }

    /**
     * Combined with dismissOnTouchOutside(false), returning true from onBackPressed makes XPopup
     * treat back as handled, so only the callback can lead the dialog to close.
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
        return R.layout.layout_dialog_center_agrement;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        mMessageTV_dialog = findViewById(R.id.dialog_tv_content);
        // Cancel only forwards to onCancel and leaves the dialog showing.
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IConfirm != null) {
                    IConfirm.onCancel();
                }
            }
        });
        // Confirm only forwards to confirm and leaves the dialog showing.
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IConfirm != null) {
                    IConfirm.confirm();
                }
            }
        });
        // Runs after findViewById, because it appends to mMessageTV_dialog.
        tvAgreementClick();
    }

    /**
     * 用协议内容
     */
    private void tvAgreementClick() {
        // Builds the text in reading order. Each plain segment gets a dark gray color over its
        // full length, from 0 to its length, and the two bracketed titles get clickable spans
        // instead. The leading spaces work as a first-line indent for each paragraph.
        SpannableString mSpannableString1 = new SpannableString("        亲爱的用户，欢迎使用示例商城！我们将通过");
        mSpannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString1);
        SpannableString mSpannableString2 = new SpannableString("《用户协议》");
        // The user agreement title opens the registration agreement page.
        mSpannableString2.setSpan(new AgrementClickSpan("#6C0024"), 0, mSpannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString2);
        SpannableString mSpannableString3 = new SpannableString("与");
        mSpannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString3);
        SpannableString mSpannableString4 = new SpannableString("《隐私政策》");
        // The privacy policy title opens the privacy page.
        mSpannableString4.setSpan(new PrivateClickSpan("#6C0024"), 0, mSpannableString4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString4);
        SpannableString mSpannableString5 = new SpannableString("帮助你了解我们提供的服务及收集、使用、存储及处理个人信息的方式。");
        mSpannableString5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString5);
        // The leading "\n" starts a new indented paragraph for the numbered permission and
        // data-collection items.
        SpannableString mSpannableString100 = new SpannableString("\n        1.为向你提供商品/服务，我们将申请使用的权限：位置：用于查找最近的门店、更新库存、配送跟踪、个性化推荐；相机：用于扫码购物、拍摄照片或视频；相册：用于晒图、发布信息及更换头像。");
        mSpannableString100.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString100.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString100);
        SpannableString mSpannableString1000 = new SpannableString("\n        2、为向你提供更符合需求的页面展示和搜索结果、了解产品适配性、识别账号异常状态及使用效果统计分析，我们会收集设备Android_ID、MAC地址、已安装APP信息、获取设备序列号、获取传感器、位置相关信息。");
        mSpannableString1000.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString1000.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString1000);
        SpannableString mSpannableString10 = new SpannableString("\n        如同意，请点击“同意并继续”接受我们的服务。");
        mSpannableString10.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, mSpannableString10.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(mSpannableString10);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // two titles would not react to taps.
        mMessageTV_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the colored block the TextView would otherwise draw
        // behind a pressed link.
        mMessageTV_dialog.setHighlightColor(Color.parseColor("#00000000"));
    }



    /**
     * Set this before the user can tap either button, or the taps are ignored.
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
         * Hex color string that Color.parseColor reads each time the span is drawn. An invalid
         * string throws IllegalArgumentException at draw time.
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
            // Draws the link in the given color and removes the default link underline.
            ds.setColor(Color.parseColor(color));
            //取消下link面的下划线
            ds.setUnderlineText(false);
        }

        /**
         * Opens the privacy policy URL in H5Activity with a privacy title.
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

        @Override
        public void onClick(View widget) {
            // Opens the registration agreement URL in H5Activity with an agreement title.
            H5Activity.startActivity(getContext(), Constants.Register_Url, "注册协议");
        }
    }

    /**
     * 自定义带颜色与下划线的Span
     */
    private class UnderLineForegroundColorSpan extends ClickableSpan {
        /**
         * Clickable span that draws its text in the given color with an underline. Its onClick is
         * empty, so tapping it has no effect.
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

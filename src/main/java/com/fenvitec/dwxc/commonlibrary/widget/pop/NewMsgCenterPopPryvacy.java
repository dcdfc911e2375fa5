/*
 * Centred, modal XPopup notice with a title, a message and one confirm button. The builder-style
 * setters only store values, and onCreate applies them when the layout is inflated, so the setters
 * must be called before the popup is shown. When isRegisterAgreement(true) is set, the message is
 * replaced by a fixed privacy notice that contains a tappable link opening an in-app web page. The
 * back key and outside touches do not close it, and the confirm button dismisses it only when a
 * listener has been set.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class NewMsgCenterPopPryvacy extends CenterPopupView {
    private TextView mMessageTV, mConfirmTV, dialog_tv_title;
    private IPopClickListener iPopClickListener;
    private String titleStr;
    private String contentStr;
    private String confirmStr;
    private String cancleStr;
    private String content;
    private boolean isInput;
    private boolean isAgree;
    /**
     * Kept for the link spans, which pass it to H5Activity.startActivity when tapped.
     */
    private Context context;
    /**
     * Heading used only by the agreement layout; a non-null titleStr still overrides it, because
     * onCreate applies titleStr after tvAgreementClick runs.
     */
    private String title;

    public NewMsgCenterPopPryvacy(@NonNull Context context,String title) {
        super(context);
        this.context = context;
        this.title=title;
    }

    /**
     * The callback's onBackPressed returns true, which tells XPopup the back press was handled, so
     * the popup stays open. Combined with dismissOnTouchOutside(false), the user can close it only
     * through the confirm button.
     */
    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        }).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_pryvacy;
    }

    /**
     * The order of steps decides what wins. The plain content is set first, the agreement text
     * then replaces it when isAgree is true, and titleStr is applied last so it overrides the
     * constructor title.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        mConfirmTV = findViewById(R.id.dialog_tv_confirm);
        mMessageTV = findViewById(R.id.dialog_tv_content);
        dialog_tv_title = findViewById(R.id.dialog_tv_title);
        if (contentStr != null) {
            mMessageTV.setVisibility(VISIBLE);
            mMessageTV.setText(contentStr);
        }
        if (isAgree) {
            mMessageTV.setVisibility(VISIBLE);
            tvAgreementClick();
        }
        if (titleStr != null) {
            dialog_tv_title.setText(titleStr);
        }
        if (confirmStr != null) {
            mConfirmTV.setText(confirmStr);
        }
        // The popup is dismissed before onConfirm runs. With no listener set, tapping the button
        // has no effect.
        mConfirmTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                dismiss();
                iPopClickListener.onConfirm();
            }
        });

    }

    public NewMsgCenterPopPryvacy isShowEt(boolean isInputMark) {
        isInput = isInputMark;
        return this;
    }

    /**
     * Every setter returns this so calls can be chained, for example new
     * NewMsgCenterPopPryvacy(ctx, t).isRegisterAgreement(true).setClickListener(l).showDialog().
     */
    public NewMsgCenterPopPryvacy isRegisterAgreement(boolean isAgreementMark) {
        isAgree = isAgreementMark;
        return this;
    }


    public NewMsgCenterPopPryvacy setTitle(String title) {
        titleStr = title;
        return this;
    }

    public NewMsgCenterPopPryvacy setContent(String content) {
        contentStr = content;
        return this;
    }

    public NewMsgCenterPopPryvacy setConfirm(String confirm) {
        confirmStr = confirm;
        return this;
    }

    public NewMsgCenterPopPryvacy setCancle(String cancle) {
        cancleStr = cancle;
        return this;
    }

    public NewMsgCenterPopPryvacy setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    /**
     * Of the two methods, this class calls only onConfirm.
     */
    public interface IPopClickListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Builds the notice: the intro text in the body colour, a tappable privacy link, then the list
     * of points. The heading comes from the constructor's title argument unless a title was set
     * through setTitle.
     */
    private void tvAgreementClick(){

        SpannableString msp = new SpannableString("       亲，感谢您对示例商城一直以来的信任！我们依据最新的监管要求更新了");
        // Colours the whole intro sentence with the body colour resource. The text is set first so
        // that the later append calls add after it.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.setText(msp);
        SpannableString sp3 = new SpannableString("《隐私政策》");
        new AgrementClickSpan("#6C0024");
        // The link span covers all of the bracketed title, from 0 to sp3.length(), so a tap
        // anywhere on it opens the privacy page.
        sp3.setSpan(new PrivateClickSpan("#6C0024"), 0, sp3.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appending a SpannableString keeps its span, which is why the link is built separately
        // and not written into the long plain string.
        mMessageTV.append(sp3);
        mMessageTV.append("（点击了解更新后的详细内容），特向您说明如下\n" +
                "1.为您提供交易相关基本功能，我们会收集，使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的示例商城门店，商品等），设备号信息（以保障您账号与交易安全）\n" +
                "等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取，共享或向其提供您的信息；");
        mMessageTV.setMovementMethod(LinkMovementMethod.getInstance()); // 不设置 没有点击事件
        mMessageTV.setHighlightColor(Color.parseColor("#00000000")); // 设置点击后的颜色为透明
        dialog_tv_title.setText(title);
    }

    /**
     * Draws its text in the parsed colour with an underline, and tapping it does nothing.
     * Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed.
     */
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
     * Link span for the privacy text. It draws without an underline and opens the privacy URL in
     * H5Activity, using the outer popup's context.
     */
    private class PrivateClickSpan extends ClickableSpan {
        String color;
        public PrivateClickSpan(String color) {
            this.color = color;
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //设置文字颜色
            ds.setColor(Color.parseColor(color));
            // 去掉下划线
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(context, Constants.Privacy_Url, "隐私政策");


        }
    }

    /**
     * Same drawing as PrivateClickSpan, but a tap opens the registration URL in H5Activity.
     */
    private class AgrementClickSpan extends ClickableSpan {
        String color;
        public AgrementClickSpan(String color) {
            this.color = color;
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //设置文字颜色
            ds.setColor(Color.parseColor(color));
            // 去掉下划线
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(context, Constants.Register_Url, "注册协议");

        }
    }

}

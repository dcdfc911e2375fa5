/*
 * Shows a centred modal popup whose title, message, input box and button labels come from chained
 * setters called before showDialog. The setters only store values in fields. When XPopup builds
 * the view, onCreate reads those fields once to set visibility and text, so changes made after
 * that are not applied. Confirm closes the popup and then calls the listener, while cancel only
 * closes it. With isRegisterAgreement(true), the message also gets a privacy notice whose tappable
 * link opens an H5Activity page.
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

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MsgCenterPop_Kitchen_ShuoMing extends CenterPopupView {

    private EditText mInputEt;
    /**
     * Each of these is assigned in onCreate, so it is null until the popup has been created.
     */
    private TextView mTitleTV, mCancelTV, mConfirmTV, mMessageTV;//title信息 取消 确定 message信息
    /**
     * A null value means the matching setter was not called, and the layout's own state for that
     * view is kept.
     */
    private String titleStr, confirmStr, cancleStr, contentStr;//title信息 确定 取消 message信息
    private IPopClickListener iPopClickListener;
    private boolean isInput = false;
    private boolean isAgree = false;//显示隐私政策说明

    /**
     * Kept so the inner click span can start H5Activity when its link is tapped.
     */
    private Context context;

    public MsgCenterPop_Kitchen_ShuoMing(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Touches outside do not close the popup, and onBackPressed returning true marks the back
     * press as handled, so the popup's buttons are what close it.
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
        // This layout must contain every id that onCreate looks up.
        return R.layout.popup_center_base_kitchent_shuoming;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTitleTV = (TextView) findViewById(R.id.dialog_tv_title);
        mCancelTV = (TextView) findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = (TextView) findViewById(R.id.dialog_tv_confirm);
        mMessageTV = (TextView) findViewById(R.id.dialog_tv_content);
        mInputEt = (EditText) findViewById(R.id.et_input);
        View view = findViewById(R.id.view_2);
        // Title and message become visible only when their text was set; otherwise the layout's
        // own visibility is left as it is.
        if (titleStr != null) {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(titleStr);
        }
        if (contentStr != null) {
            mMessageTV.setVisibility(View.VISIBLE);
            mMessageTV.setText(contentStr);
        }
        // This runs after setContent's text is placed, and tvAgreementClick appends, so the notice
        // follows any content text. For example, content "A" gives "A" followed by the notice.
        if (isAgree) {
            mMessageTV.setVisibility(VISIBLE);
            tvAgreementClick();
        }
        if (isInput) {
            mInputEt.setVisibility(VISIBLE);
        }
        // If no confirm text was set, the label from the layout is kept.
        if (confirmStr != null) {
            mConfirmTV.setText(confirmStr);
        }
        // The view_2 view and the cancel button are shown together, and only when cancel text was
        // set.
        if (cancleStr != null) {
            view.setVisibility(View.VISIBLE);
            mCancelTV.setVisibility(View.VISIBLE);
            mCancelTV.setText(cancleStr);
        }
        // With no listener set, tapping confirm does nothing and the popup stays open. Otherwise
        // the popup is dismissed before onConfirm runs.
        mConfirmTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                dismiss();
                iPopClickListener.onConfirm();
            }
        });
        mCancelTV.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Call this only after onCreate has run, because mInputEt is assigned there. The value has
     * leading and trailing whitespace removed.
     */
    public String getEt() {
        return mInputEt.getText().toString().trim();
    }

    public MsgCenterPop_Kitchen_ShuoMing isShowEt(boolean isInput) {
        this.isInput = isInput;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing isRegisterAgreement(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing setContent(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing setConfirm(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing setCancle(String cancleStr) {
        this.cancleStr = cancleStr;
        return this;
    }

    public MsgCenterPop_Kitchen_ShuoMing setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    /**
     * Builds the notice in three appended parts: lead text in a colour resource, the policy title
     * carrying a click span, and plain numbered points. The order of the appends is the order
     * shown on screen.
     */
    private void tvAgreementClick() {
        SpannableString spanStr = new SpannableString("       亲，感谢您对悦享美食一直以来的信任！我们依据最新的监管要求更新了");
        spanStr.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_f333333)),
                0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(spanStr);
        spanStr = new SpannableString("《隐私政策》");
        AgrementClickSpan clickSpan1 = new AgrementClickSpan("#6C0024");
        // The span covers the whole title string, from 0 to its length, so a tap anywhere on it
        // opens the policy page.
        spanStr.setSpan(
                new PrivateClickSpan("#6C0024"),
                0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(spanStr);
        mMessageTV.append("（点击了解更新后的详细内容），特向您说明如下" +
                "\n1.为您提供交易相关基本功能，我们会收集，使用必要的信息；" +
                "\n2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的悦享美食门店，商品等），" +
                "设备号信息（以保障您账号与交易安全）" +
                "\n等信息，您有权拒绝或取消授权；" +
                "\n3.我们会采取业界先进的安全措施保护您的信息安全；" +
                "\n4.未经您同意，我们不会从第三方处获取，共享或向其提供您的信息；");
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. Setting the
        // highlight colour to a value with zero alpha makes the tap highlight invisible.
        mMessageTV.setMovementMethod(LinkMovementMethod.getInstance());
        mMessageTV.setHighlightColor(Color.parseColor("#00000000"));
    }

    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false); //去除下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(context, Constants.Register_Url, "注册协议");
        }
    }

    /**
     * Draws its text in the given hex colour without an underline. On a tap it opens H5Activity
     * with the privacy URL, using the popup's stored context.
     */
    private class PrivateClickSpan extends ClickableSpan {
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false); //去除下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(context, Constants.Privacy_Url, "隐私政策");
        }
    }

    private class UnderLineForegroundColorSpan extends ClickableSpan {
        String color;

        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true); //显示下划线
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }


    public interface IPopClickListener {
        void onConfirm();

        void onCancel();
    }
}

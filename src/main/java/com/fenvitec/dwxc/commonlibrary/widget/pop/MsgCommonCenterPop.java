/*
 * Shows a general centred modal popup configured by setters called before showDialog, which
 * onCreate reads once to set visibility and text. It adds an optional looping loading animation,
 * an option to hide the bottom button row, and an optional shadow background. An isShow flag is
 * set in showDialog and cleared in the overridden dismiss, which also stops the animation. Confirm
 * closes the popup and then calls onConfirm, while cancel only calls onCancel and leaves closing
 * to the listener.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MsgCommonCenterPop extends CenterPopupView {

    private EditText mInputEt;
    private TextView mTitleTV, mCancelTV, mConfirmTV, mMessageTV;//title信息 取消 确定 message信息
    private String titleStr, confirmStr, cancleStr, contentStr;//title信息 确定 取消 message信息
    private IPopClickListener iPopClickListener;
    private boolean isInput = false;
    /**
     * When true, onCreate appends a fixed list of permission explanations to the message.
     */
    private boolean isAgree = false;//显示权限说明

    private Context context;
    /**
     * Null until onCreate has run. After that, showDialog starts it and dismiss stops it.
     */
    private AnimationDrawable animation;
    private boolean hideBottom =false;// 为true时隐藏确定和取消

    private  boolean isShowGif = false;// 是否展示加载动画

    /**
     * Reports calls, not the view state: it is true from showDialog until dismiss.
     */
    public boolean getIsShow() {
        return isShow;
    }

    /**
     * Read in onCreate, so it has to be set before the popup is shown.
     */
    public void setShowGif(boolean showGif) {
        isShowGif = showGif;
    }

    private boolean isShow= false;

    public boolean isHideBottom() {
        return hideBottom;
    }

    /**
     * Read in onCreate. When true, the whole ll_showBottom row, which holds confirm and cancel, is
     * hidden.
     */
    public void setHideBottom(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }

    /**
     * Read by showDialog. Without this call the popup has the shadow, as XPopup does by default.
     */
    public MsgCommonCenterPop setIsHasShadowBg(Boolean isHasShadowBg) {
        this.isHasShadowBg = isHasShadowBg;
        return this;
    }

    private Boolean isHasShadowBg = true;
    /**
     * Passes the context to the popup and also keeps it for the inner click spans that start
     * H5Activity.
     */
    public MsgCommonCenterPop(@NonNull Context context) {

        super(context);
        this.context = context;
    }

    public void showDialog(){
        // The flag is set before the popup is actually shown.
        isShow = true;
        new XPopup.Builder(getContext())
                .hasShadowBg(isHasShadowBg)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asCustom(this)
                .show();
       // When the popup is shown a second time, onCreate has already assigned the animation, so it
       // is started again here.
       if (animation != null) animation.start();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base;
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
        ImageView showGif = (ImageView)findViewById(R.id.ivGif);
        // The drawable resource must be an animation list, because the cast on the next step
        // expects an AnimationDrawable. The animation starts even when the image is later hidden.
        showGif.setBackgroundResource(R.drawable.httploading);
        //获取drawable
        animation = (AnimationDrawable)showGif.getBackground();
        animation.start();

        if(isShowGif){
            showGif.setVisibility(VISIBLE);
        }else{
            showGif.setVisibility(GONE);
        }
        LinearLayout ll_showBottom = (LinearLayout)findViewById(R.id.ll_showBottom);
        if(hideBottom){
            ll_showBottom.setVisibility(GONE);
        }else{
            ll_showBottom.setVisibility(VISIBLE);
        }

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
        // This runs after the content text is set, and append adds to it, so the permission list
        // follows any content.
        if (isAgree) {
            mMessageTV.setVisibility(VISIBLE);
            tvAgreementClick();
        }
        if (isInput) {
            mInputEt.setVisibility(VISIBLE);
        }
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
        // With no listener set, tapping confirm does nothing and the popup stays open.
        mConfirmTV.setOnClickListener(v -> {
            if (iPopClickListener != null) {
                dismiss();
                iPopClickListener.onConfirm();
            }
        });
        // Unlike confirm, this does not dismiss the popup, so onCancel has to call dismiss to
        // close it.
        mCancelTV.setOnClickListener(v -> {
            if(iPopClickListener != null){
                iPopClickListener.onCancel();
            }
        });

    }

    /**
     * Call this only after onCreate has run, because mInputEt is assigned there. The text is
     * returned trimmed.
     */
    public String getEt() {
        return mInputEt.getText().toString().trim();
    }

    public MsgCommonCenterPop isShowEt(boolean isInput) {
        this.isInput = isInput;
        return this;
    }

    public MsgCommonCenterPop isRegisterAgreement(boolean isAgree) {
        this.isAgree = isAgree;
        return this;
    }

    public MsgCommonCenterPop setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public MsgCommonCenterPop setContent(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

    public MsgCommonCenterPop setConfirm(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    public MsgCommonCenterPop setCancle(String cancleStr) {
        this.cancleStr = cancleStr;
        return this;
    }

    public MsgCommonCenterPop setClickListener(IPopClickListener iPopClickListener) {
        this.iPopClickListener = iPopClickListener;
        return this;
    }

    private void tvAgreementClick() {
        // Colours the whole list with a colour resource, then appends it after any existing
        // message text.
        SpannableString spanStr = new SpannableString("1.  允许应用读取存储卡上的照片、媒体内容和文件。\n2. 允许应用基于GPS、基站、 Wi-Fi 等网络源获取位置信息。\n3. 允许应用拍摄照片和视频。");
        spanStr.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)),
                0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV.append(spanStr);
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
            H5Activity.startActivity(context, Constants.Privacy_Url, "隐私协议");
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

    @Override
    public void dismiss() {
        isShow = false;
        if (animation != null) {
            animation.stop();
        }
        super.dismiss();
    }
}

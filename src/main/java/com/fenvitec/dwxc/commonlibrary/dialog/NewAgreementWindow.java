/*
 * A centered popup window with a title, a message, and confirm and cancel buttons, set up through
 * the nested Builder. The Builder writes straight into the view fields that initView assigns, so
 * those views must already be found when the Builder constructor returns. When build() is asked
 * to, it dims the host activity's window by lowering its alpha. A tap on either button asks the
 * optional listener first; unless the listener returns true, the host alpha is reset to 1 and the
 * popup is dismissed. Dimming, alpha reset and build() all cast the context to Activity.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;

/**
 * 居中窗口
 */
public class NewAgreementWindow extends BaseCentenerWindow implements View.OnClickListener {

    /**
     * Set only through Builder.setListener; while it is null, both buttons just restore alpha and
     * dismiss.
     */
    private IPupClickListener mIPupClickListener;

    private TextView mTitleTV;
    private TextView mMessageTV;
    private TextView mConfirmTV;
    private TextView mCancelTV;

    /**
     * Views that go with the cancel and confirm buttons; negativeVisiable and positiveVisiable
     * show or hide each one together with its button.
     */
    private View v_dialog_start,v_dialog_end;

    public NewAgreementWindow(Context context) {
        this(context, null);
    }

    public NewAgreementWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAgreementWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewAgreementWindow(int width, int height, Context context) {
        super(width, height, context);
    }


    @Override
    protected void initView(View view) {
        // The Builder reads these fields directly, so they stay null until this lookup runs
        // against the inflated layout.
        mTitleTV = (TextView) view.findViewById(R.id.dialog_tv_title);
        mCancelTV = (TextView) view.findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = (TextView) view.findViewById(R.id.dialog_tv_confirm);
        mMessageTV = (TextView) view.findViewById(R.id.dialog_tv_content);
        v_dialog_start = view.findViewById(R.id.v_dialog_start);
        v_dialog_end = view.findViewById(R.id.v_dialog_end);
        mConfirmTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_center_agrement2;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_tv_cancel) {
            // A listener that returns true keeps the window open. Otherwise, or with no listener,
            // the host window's alpha is restored before dismissing.
            if (mIPupClickListener == null || !mIPupClickListener.onCancel()) {
                changeWindowAlpha();
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_tv_confirm) {
            // Same rule as cancel: a listener returning true keeps the popup open.
            if (mIPupClickListener == null || !mIPupClickListener.onConfirm()) {
                changeWindowAlpha();
                dismiss();
            }
        }
    }

    /**
     * Exposes the views so callers can style them beyond what the Builder offers.
     */
    public TextView getTitleTV() {
        return mTitleTV;
    }

    public TextView getMessageTV() {
        return mMessageTV;
    }

    private void changeWindowAlpha() {
        // Throws ClassCastException if the context is not an Activity. The alpha is set back to 1
        // whether or not build() dimmed the window.
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1;
        window.setAttributes(lp);
    }

    public static class Builder {

        private Context mContext;
        private NewAgreementWindow mPupWindow;

        /**
         * Dimming is off by default, so build() leaves the host window untouched unless
         * setBackgroundDarkEnable(true) was called.
         */
        private boolean mTouchable = true, mFocusable = true, mOutsideTouchable = true, mBackgroundDarkEnable = false;
        private Drawable mDrawable;
        private Window mWindow;
        /**
         * With the default of 1.0, enabling dimming without setBackgroundAlpha leaves the host
         * window fully opaque.
         */
        private float mDarkAlpha = 1.0f;

        public Builder(Context context) {
            this.mContext = context;
            mPupWindow = new NewAgreementWindow(context);
        }

        public Builder(Context context, int width, int height) {
            this.mContext = context;
            mPupWindow = new NewAgreementWindow(width, height, context);

        }

        /**
         * Takes a View visibility constant such as View.GONE and applies it to the cancel button
         * and its adjoining view.
         */
        public Builder negativeVisiable(int visiable) {
            mPupWindow.v_dialog_start.setVisibility(visiable);
            mPupWindow.mCancelTV.setVisibility(visiable);
            return this;
        }
        public Builder positiveVisiable(int visiable) {
            mPupWindow.v_dialog_end.setVisibility(visiable);
            mPupWindow.mConfirmTV.setVisibility(visiable);
            return this;
        }
        public Builder positiveContent(CharSequence text) {
            mPupWindow.mConfirmTV.setText(text);
            return this;
        }
        public Builder positiveContent(int strId) {
            mPupWindow.mConfirmTV.setText(strId);
            return this;
        }
        public Builder negativeContent(int strId) {
            mPupWindow.mCancelTV.setText(strId);
            return this;
        }
        public Builder negativeContent(CharSequence text) {
            mPupWindow.mCancelTV.setText(text);
            return this;
        }
        public Builder setTitle(CharSequence text) {
            mPupWindow.mTitleTV.setText(text);
            return this;
        }
        public Builder setTitle(int strId) {
            mPupWindow.mTitleTV.setText(strId);
            return this;
        }
        public Builder setMessage(CharSequence text) {
            mPupWindow.mMessageTV.setText(text);
            return this;
        }

        public Builder setMessageTextSize(float size) {
            // The size is applied in raw pixels, not sp, so callers must convert scaled sizes
            // themselves.
            mPupWindow.mMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
            return this;
        }

        public Builder setMessage(int strId) {
            mPupWindow.mMessageTV.setText(strId);
            return this;
        }

        public Builder setListener(IPupClickListener listener) {
            mPupWindow.mIPupClickListener = listener;
            return this;
        }

        public NewAgreementWindow build() {

            // Focus is always turned off here; the touch interceptor below depends on this.
            mPupWindow.setFocusable(false);
            mPupWindow.setOutsideTouchable(mOutsideTouchable);
            mPupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (null != mDrawable) {
                mPupWindow.setBackgroundDrawable(mDrawable);
            } else {
                // With no drawable set, an empty ColorDrawable is still installed rather than
                // leaving the background null.
                mPupWindow.setBackgroundDrawable(new ColorDrawable());
            }
            //如果有上下文对象,并且需要背景变暗
            Activity activity = (Activity) mContext;
            // The cast runs before this check, so a non-Activity context throws, while a null
            // context skips dimming.
            if (null != activity && mBackgroundDarkEnable) {
                // Out-of-range values fall back: 0.5 is used as given, while 1.5 or -0.2 become
                // 0.7.
                float alpha = (mDarkAlpha >= 0 && mDarkAlpha <= 1) ? mDarkAlpha : 0.7f;
                mWindow = activity.getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.alpha = alpha;
                mWindow.setAttributes(lp);
            }
            mPupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        // For ACTION_OUTSIDE this returns true while the popup is not focusable,
                        // which marks the outside touch as handled by the interceptor; all other
                        // events pass through.
                        return !mPupWindow.isFocusable();
                    }
                    return false;
                }
            });

            return mPupWindow;
        }

        /**
         * 是否允许点击PopupWindow之外的地方取消
         *
         * @param touchable
         * @return
         */
        public Builder cancelOutside(boolean touchable) {
            // Applied right away and stored too, because build() sets outside touchability again
            // from this field.
            mOutsideTouchable = touchable;
            mPupWindow.setOutsideTouchable(touchable);
            return this;

        }

        /**
         * 设置背景是否变暗
         * 此方法需要写在build前
         *
         * @param enable
         */
        public Builder setBackgroundDarkEnable(boolean enable) {
            // Read only inside build(), so changing it after build() has no effect on the host
            // window.
            mBackgroundDarkEnable = enable;
            return this;
        }

        /**
         * 设置背景的透明度
         * 0.0f - 1.0f
         *
         * @param alpha
         * @return
         */
        public Builder setBackgroundAlpha(float alpha) {
            // Stored unchecked; build() replaces anything outside 0 to 1 with 0.7.
            mDarkAlpha = alpha;
            return this;
        }

        /**
         * Unlike the button handlers, this dismisses without restoring the host window's alpha.
         */
        public void dismiss() {
            mPupWindow.dismiss();
        }
    }
}

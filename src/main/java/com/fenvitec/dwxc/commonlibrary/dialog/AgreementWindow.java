/*
 * Centered popup for an agreement prompt with a title, a message and confirm and cancel buttons,
 * built on BaseCentenerWindow with the layout that getLayoutId returns. initView looks up the
 * views and routes both buttons to onClick. The nested Builder then sets text, visibility, the
 * listener and window options directly on those views, so it depends on initView having filled
 * them in. build applies the window settings, can dim the host activity, and returns the window
 * for the caller to show. Closing through either button sets the host window alpha back to 1,
 * undoing any dimming that build applied.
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

public class AgreementWindow extends BaseCentenerWindow implements View.OnClickListener {
    private IPupClickListener mIPupClickListener;
    private TextView mConfirmTV;
    private TextView mCancelTV;
    /**
     * The Builder toggles these views together with the cancel button (start) and the confirm
     * button (end).
     */
    private View v_dialog_start, v_dialog_end;
    private TextView mTitleTV;
    private TextView mMessageTV;

    /**
     * @param mContext The context to use, usually an {@link Activity}.
     */
    public AgreementWindow(Context mContext) {
        this(mContext, null);
    }

    /**
     * @param mContext The context to use, usually an {@link Activity}.
     * @param attrs    属性集
     */
    public AgreementWindow(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public AgreementWindow(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    /**
     * @param mWidth  宽
     * @param mHeight 高
     * @param mContext 上下文
     */
    public AgreementWindow(int mWidth, int mHeight, Context mContext) {
        super(mWidth, mHeight, mContext);
    }

    @Override
    protected void initView(View mRootView) {
        mTitleTV = mRootView.findViewById(R.id.dialog_tv_title);
        mCancelTV = mRootView.findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = mRootView.findViewById(R.id.dialog_tv_confirm);
        mMessageTV = mRootView.findViewById(R.id.dialog_tv_content);
        v_dialog_start = mRootView.findViewById(R.id.v_dialog_start);
        v_dialog_end = mRootView.findViewById(R.id.v_dialog_end);
        mConfirmTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_center_agrement;
    }

    @Override
    public void onClick(View view) {
        // A listener result of true keeps the window open. A result of false, or no listener,
        // restores the host alpha and dismisses it.
        if (view.getId() == R.id.dialog_tv_cancel) {
            if(mIPupClickListener == null || !mIPupClickListener.onCancel())
            {
                changeWindowAlpha();
                dismiss();
            }

        }else if (view.getId() == R.id.dialog_tv_confirm) {
            if(mIPupClickListener == null || !mIPupClickListener.onConfirm())
            {   changeWindowAlpha();
                dismiss();}

        }
    }

    public TextView getTitleTV() {
        return mTitleTV;
    }

    public TextView getMessageTV() {
        return mMessageTV;
    }

    /**
     * Casts mContext to Activity, so the window must have been created with an Activity context.
     * It sets the host window alpha back to fully opaque.
     */
    private void changeWindowAlpha() {
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }



    /**
     * Creates the window in its constructor and configures that instance in place. Each setter
     * returns this for chaining, and build returns the same window.
     */
    public static class Builder {
        private Context mContext;
        private AgreementWindow mPupWindow;
        private boolean mTouchable = true;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private Drawable mDrawable;
        /**
         * Dimming stays off unless setBackgroundDarkEnable(true) is called before build.
         */
        private boolean mBackgroundDarkEnable = false;
        private Window mWindow;
        /**
         * build checks this value: anything outside 0 to 1 falls back to 0.7.
         */
        private float mDarkAlpha = 1.0f;


        public Builder(Context context) {
            this.mContext = context;
            mPupWindow = new AgreementWindow(context);
        }

        public Builder(Context context, int width, int height) {
            this.mContext = context;
            mPupWindow = new AgreementWindow(width, height, context);
        }

        /**
         * Takes a View visibility constant such as View.GONE and applies it to the cancel button
         * and its start view together.
         */
        public Builder negativeVisiable(int visible) {
            mPupWindow.v_dialog_start.setVisibility(visible);
            mPupWindow.mCancelTV.setVisibility(visible);
            return this;
        }

        public Builder positiveVisiable(int visible) {
            mPupWindow.v_dialog_end.setVisibility(visible);
            mPupWindow.mConfirmTV.setVisibility(visible);
            return this;
        }

        public Builder positiveContent(CharSequence content) {
            mPupWindow.mConfirmTV.setText(content);
            return this;
        }

        public Builder positiveContent(int resId) {
            mPupWindow.mConfirmTV.setText(resId);
            return this;
        }

        public Builder negativeContent(int resId) {
            mPupWindow.mCancelTV.setText(resId);
            return this;
        }

        public Builder negativeContent(CharSequence content) {
            mPupWindow.mCancelTV.setText(content);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mPupWindow.mTitleTV.setText(title);
            return this;
        }

        public Builder setTitle(int resId) {
            mPupWindow.mTitleTV.setText(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mPupWindow.mMessageTV.setText(message);
            return this;
        }

        public Builder setMessageTextSize(float
                                                  textSize) {
            // The size is in raw pixels, not sp: 42 means 42 px on every screen density.
            mPupWindow.mMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return this;
        }


        public Builder setMessage(int resId) {
            mPupWindow.mMessageTV.setText(resId);
            return this;
        }

        public Builder setListener(IPupClickListener listener) {
            mPupWindow.mIPupClickListener = listener;
            return this;
        }

        public AgreementWindow build() {
            // build always makes the window non-focusable, and the touch interceptor below relies
            // on that.
            mPupWindow.setFocusable(false);
            // mOutsideTouchable holds the value passed to cancelOutside, true by default.
            mPupWindow.setOutsideTouchable(mOutsideTouchable);
            mPupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (mDrawable != null) {
                mPupWindow.setBackgroundDrawable(mDrawable);
            } else {
                // When no drawable is supplied, an empty ColorDrawable is set, so a background
                // drawable is always present.
                mPupWindow.setBackgroundDrawable(new ColorDrawable());
            }
            //设置背景昏暗度
            Activity mActivity = (Activity) mContext;
            if (mActivity != null && mBackgroundDarkEnable) {
                // Example: 0.5 dims the host to half opacity, while 1.5 or -0.2 is replaced by
                // 0.7.
                float alpha = mDarkAlpha >= 0.0F && mDarkAlpha <= 1.0f ? mDarkAlpha : 0.7F;
                mWindow = mActivity.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = alpha;
                mWindow.setAttributes(params);
            }
            // Consumes ACTION_OUTSIDE events while the window is not focusable, which is how build
            // leaves it. All other events return false and go on to the window's normal handling.
            mPupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE && !mPupWindow.isFocusable()) {
                        return true;
                    }
                    return false;
                }
            });
            return mPupWindow;
        }

        //点击外部区域是否可以取消
        public Builder cancelOutside(boolean isTouchOutside) {
            // Applies the value to the window now and stores it so that build applies it again.
            mOutsideTouchable = isTouchOutside;
            mPupWindow.setOutsideTouchable(isTouchOutside);
            return this;
        }


        //设置背景是否允许改变透明
        public Builder setBackgroundDarkEnable(boolean isDarkbackground) {
            this.mBackgroundDarkEnable = isDarkbackground;
            return this;
        }

        //设置背景变暗的透明度
        public Builder setBackgroundAlpha(float alpha) {
            this.mDarkAlpha = alpha;
            return this;
        }

        /**
         * Calls the window's dismiss directly rather than going through onClick, so
         * changeWindowAlpha does not run here.
         */
        public void dismiss() {
            mPupWindow.dismiss();
        }
    }
}

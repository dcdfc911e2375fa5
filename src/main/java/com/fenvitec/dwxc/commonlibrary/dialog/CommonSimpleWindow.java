/*
 * Confirm/cancel popup with a title, a message and two buttons, built through the nested Builder.
 * The Builder creates the window up front, and its content setters write straight into the
 * window's views and fields. build() then applies touch and focus flags, dims the host activity's
 * window, installs a touch interceptor and registers itself as dismiss listener. Its onDismiss
 * sets the activity alpha back to 1. Button clicks go to onClick, which asks the optional listener
 * before dismissing.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

public class CommonSimpleWindow extends BaseCentenerWindow implements View.OnClickListener {
    private TextView mTitleTV;
    private TextView mCancelTV;
    private TextView mConfirmTV;
    private TextView mMessageTV;
    private IPupClickListener mIPupClickListener;
    /**
     * When not null, the cancel button shows this text as a toast instead of dismissing.
     */
    private String toast;

    public CommonSimpleWindow(Context context) {
        this(context, null);
    }

    public CommonSimpleWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSimpleWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonSimpleWindow(int width, int height, Context context) {
        super(width, height, context);
    }

    /**
     * Called from BaseWindow.init during construction; binds the four text views of the layout and
     * routes both buttons to onClick.
     */
    @Override
    protected void initView(View view) {
        mTitleTV = (TextView) view.findViewById(R.id.dialog_tv_title);
        mCancelTV = (TextView) view.findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = (TextView) view.findViewById(R.id.dialog_tv_confirm);
        mMessageTV = (TextView) view.findViewById(R.id.dialog_tv_content);

        mConfirmTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_center_simple;
    }


    /**
     * A listener returning true from onCancel or onConfirm keeps the window open. With no
     * listener, or when it returns false, confirm dismisses. Cancel dismisses only when no toast
     * was set; otherwise it shows the toast and the window stays open.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_tv_cancel) {
            if (mIPupClickListener == null || !mIPupClickListener.onCancel()) {
                if (toast != null) {
                    ToastUtils.showToast(toast);
                } else {
                    dismiss();
                }
            }
        } else if (view.getId() == R.id.dialog_tv_confirm) {
            if (mIPupClickListener == null || !mIPupClickListener.onConfirm()) {
                dismiss();
            }
        }
    }


    /**
     * Content setters act on the window immediately. The flag fields (touchable, focusable,
     * outside touch, dimming) are only applied in build().
     */
    public static class Builder implements PopupWindow.OnDismissListener {
        private Context mContext;
        private CommonSimpleWindow mPupWindow;
        private boolean mTouchable = true;
        private boolean mFocusable = true;
        /**
         * Read by the touch interceptor at every touch, so calling cancelOutside after build()
         * still changes whether outside touches are blocked.
         */
        private boolean mOutsideTouchable = false;
        private Drawable mDrawable;
        private boolean mBackgroundDarkEnable = true;
        /**
         * Alpha of the activity window while the popup is in use; build() uses 0.7 instead when
         * this lies outside 0 to 1.
         */
        private float mDarkAlpha = 0.4f;
        private Window mWindow;

        /**
         * The window is created here so the setters below can write into its views before build().
         */
        public Builder(Context context) {
            this.mContext = context;
            mPupWindow = new CommonSimpleWindow(context);
        }


        public Builder(Context context, int width, int height) {
            this.mContext = context;
            mPupWindow = new CommonSimpleWindow(width, height, context);
        }

        public Builder negativeVisiable(int visiable){
            mPupWindow.mCancelTV.setVisibility(visiable);
            return this;
        }
        public Builder negativeToast(String msg){
            mPupWindow.toast = msg;
            return this;
        }

        public Builder titleVisiable(int visiable){
            mPupWindow.mTitleTV.setVisibility(visiable);
            return this;
        }

        public Builder positiveContent(CharSequence str) {
            mPupWindow.mConfirmTV.setText(str);
            return this;
        }

        public Builder positiveContent(int content) {
            mPupWindow.mConfirmTV.setText(content);
            return this;
        }
        public Builder negativeContent(int title) {
            mPupWindow.mCancelTV.setText(title);
            return this;
        }

        public Builder negativeContent(CharSequence title) {
            mPupWindow.mCancelTV.setText(title);
            return this;
        }


        public Builder setTitle(CharSequence title) {
            mPupWindow.mTitleTV.setText(title);
            return this;
        }

        public Builder setTitle(int title) {
            mPupWindow.mTitleTV.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mPupWindow.mMessageTV.setText(message);
            return this;
        }

        /**
         * Size is in raw pixels, not sp; for example 42f is 42 px on any screen density.
         */
        public Builder setMessageTextSize(float size) {
            mPupWindow.mMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            return this;
        }

        public Builder setMessage(int message) {
            mPupWindow.mMessageTV.setText(message);
            return this;
        }

        public Builder setListener(IPupClickListener clickListener) {
            mPupWindow.mIPupClickListener = clickListener;
            return this;
        }

        /**
         * Can be called again on the same window; each call re-applies the flags and dimming and
         * replaces the interceptor and dismiss listener.
         */
        public CommonSimpleWindow build() {
            mPupWindow.setTouchable(mTouchable);
            mPupWindow.setFocusable(mFocusable);
            mPupWindow.setOutsideTouchable(mOutsideTouchable);
            mPupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (mDrawable != null) {
                mPupWindow.setBackgroundDrawable(mDrawable);
            }
            // A Context that is not an Activity throws ClassCastException at this cast; a null one
            // skips dimming.
            Activity mActivity = (Activity) mContext;
            if (mActivity != null && mBackgroundDarkEnable) {
                // For example, setBackgroundAlpha(1.5f) gives 0.7, while the default 0.4 stays
                // 0.4.
                float alpha = (mDarkAlpha >= 0 && mDarkAlpha <= 1) ? mDarkAlpha : 0.7f;
                mWindow = mActivity.getWindow();
                // 此处改变activity透明度
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.alpha = alpha;
                mWindow.setAttributes(lp);
            }
            // Returning true consumes the event before PopupWindow's own handling, so, unless
            // cancelOutside(true) was set, a down outside the screen bounds or an outside touch
            // does not dismiss the window. x and y are relative to the popup view.
            mPupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    // Screen size is read on every touch, so the bounds follow rotation.
                    int curScreenWidth = v.getContext().getResources().getDisplayMetrics().widthPixels;
                    int curScreenHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;

                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= curScreenWidth) || (y < 0) || y >= curScreenHeight)) {
                        return !mOutsideTouchable;
                    }

                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e("Test", "out side ...");
                        return !mOutsideTouchable;
                    }
                    // Touches inside the screen bounds fall through to PopupWindow's normal
                    // handling.
                    return false;
                }
            });

            // The Builder listens so that onDismiss can restore the activity alpha.
            mPupWindow.setOnDismissListener(this);
            // Pushes the flags set above to the window if it is already showing.
            mPupWindow.update();
            return mPupWindow;
        }


        /**
         * A true flag also makes the window focusable at once. However, build() later calls
         * setFocusable(mFocusable), which overrides this when build() comes after.
         */
        public Builder cancelOutside(boolean flag) {
            if (flag) {
                mPupWindow.setFocusable(flag);
            }
            mOutsideTouchable = flag;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            mTouchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean flag) {
            mBackgroundDarkEnable = flag;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            mDarkAlpha = alpha;
            return this;
        }

        /**
         * onDismiss only runs here if build() has registered the Builder as listener.
         */
        public void dismiss() {
            mPupWindow.dismiss();
        }

        @Override
        public void onDismiss() {
            Log.e("Test", "onDismiss: ");
            changeWindowAlpha();
        }

        /**
         * Sets alpha back to 1 whether or not build() dimmed, so this also happens when dimming
         * was disabled.
         */
        private void changeWindowAlpha() {
            // 此处改变activity透明度
            Activity activity = (Activity) mContext;
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }

    }
}

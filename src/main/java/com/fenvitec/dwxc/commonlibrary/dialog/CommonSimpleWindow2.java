/*
 * Builds and shows a centred prompt popup with a title, a message, and cancel and confirm buttons.
 * The window's own onClick decides whether a button press closes it, and it asks an optional
 * IPupClickListener first. The nested Builder creates the window in its constructor. Each Builder
 * setter then writes straight into the window's text views or into builder flags. build() applies
 * the flags, can dim the host Activity's window, and registers the Builder as dismiss listener so
 * that dismissing restores full opacity. The setters therefore need the view fields to be
 * populated by the time the Builder constructor returns.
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

/**
 * 居中提示窗（标题、内容、取消、确认）
 */
public class CommonSimpleWindow2 extends BaseCentenerWindow implements View.OnClickListener {

    private TextView mTitleTV;
    private TextView mCancelTV;
    private TextView mConfirmTV;
    private TextView mMessageTV;
    /**
     * Optional; when null, both buttons take their default action.
     */
    private IPupClickListener mIPupClickListener;
    /**
     * When non-null, a cancel press that no listener handles shows this text as a toast instead of
     * closing the window.
     */
    private String toast;


    public CommonSimpleWindow2(Context context) {
        this(context, null);
    }

    public CommonSimpleWindow2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSimpleWindow2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonSimpleWindow2(int width, int hitht, Context pupCtx) {
        super(width, hitht, pupCtx);
    }

    @Override
    protected void initView(View view) {
        // The cancel and confirm lookups are dereferenced at once, so their ids must exist in the
        // layout returned by getLayoutId.
        mTitleTV = view.findViewById(R.id.dialog_tv_title);
        mCancelTV = view.findViewById(R.id.dialog_tv_cancel);
        mConfirmTV = view.findViewById(R.id.dialog_tv_confirm);
        mMessageTV = view.findViewById(R.id.dialog_tv_content);
        // Both buttons route to onClick below, which tells them apart by view id.
        mConfirmTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_center_simple;
    }

    /**
     * A listener returning true has handled the click, and the window is left as it is. False,
     * or no listener, falls through to the default action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_tv_cancel) {
            if (mIPupClickListener != null && mIPupClickListener.onCancel()) {

            } else {
                // With a negative toast configured, an unhandled cancel press only shows the toast
                // and leaves the window open.
                if (toast != null) {
                    ToastUtils.showToast(toast);
                } else
                    dismiss();
            }
        } else if (v.getId() == R.id.dialog_tv_confirm) {
            // Unlike cancel, an unhandled confirm dismisses whatever the toast setting is.
            if (mIPupClickListener != null && mIPupClickListener.onConfirm()) {

            } else {
                dismiss();
            }
        }
    }

    /**
     * 建造者模式
     */
    public static class Builder implements PopupWindow.OnDismissListener {

        /**
         * Created in both constructors, so every setter can reach the window before build() is
         * called.
         */
        private CommonSimpleWindow2 mPupWindow;
        private boolean mTouchable = true; // 是否可触摸
        private boolean mFocusable = true; // 是否可获取焦点
        private boolean mOutsideTouchable = false;//点击外部区域消失
        private Context mContext;
        /**
         * Set only when build() applies dimming; onDismiss treats a non-null value as the sign
         * that the Activity's alpha must be restored.
         */
        private Window mWindow;
        private Drawable mDrawable; // 背景的drawable
        private boolean mBackgroundDarkEnable = false; // 是否开启背景昏暗效果
        private float mDarkAlpha = 0.7f;  // 透明度


        public Builder(Context ctx) {
            mContext = ctx;
            mPupWindow = new CommonSimpleWindow2(ctx);
        }

        public Builder(Context ctx, int width, int height) {
            mContext = ctx;
            mPupWindow = new CommonSimpleWindow2(width, height, ctx);
        }

        /**
         * Takes a View visibility constant such as View.GONE and applies it immediately, not at
         * build().
         */
        public Builder negativeVisiable(int visiable) {
            mPupWindow.mCancelTV.setVisibility(visiable);
            return this;
        }

        /**
         * Stored on the window itself; see onClick for how it changes what the cancel button does.
         */
        public Builder negativeToast(String toast) {
            mPupWindow.toast = toast;
            return this;
        }

        public Builder titleVisiable(int visiable) {
            mPupWindow.mTitleTV.setVisibility(visiable);
            return this;
        }

        public Builder positiveContent(CharSequence text) {
            mPupWindow.mConfirmTV.setText(text);
            return this;
        }

        public Builder positiveContent(int id) {
            mPupWindow.mConfirmTV.setText(id);
            return this;
        }

        public Builder negativeContent(int id) {
            mPupWindow.mCancelTV.setText(id);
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

        public Builder setTitle(int titleId) {
            mPupWindow.mTitleTV.setText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mPupWindow.mMessageTV.setText(text);
            return this;
        }

        /**
         * The size is taken in raw pixels, not sp, so callers must pass a pixel value such as one
         * from getDimension.
         */
        public Builder setMessageTextSize(float size) {
            mPupWindow.mMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            return this;
        }

        public Builder setMessage(int textId) {
            mPupWindow.mMessageTV.setText(textId);
            return this;
        }

        public Builder setListener(IPupClickListener listener) {
            mPupWindow.mIPupClickListener = listener;
            return this;
        }

        public CommonSimpleWindow2 build() {
            // Touch and focus flags set through the Builder reach the window only here, so
            // setTouchable or setFocusable calls made after build() change nothing.
            mPupWindow.setTouchable(mTouchable);
            mPupWindow.setFocusable(mFocusable);
            mPupWindow.setOutsideTouchable(mOutsideTouchable);
            // 解决与软键盘的冲突
            mPupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // 背景的drawable
            if (mDrawable != null) {
                mPupWindow.setBackgroundDrawable(mDrawable);
            }

            if (mContext != null) {
                // The cast runs before the dimming check, so any non-null Builder context must be
                // an Activity even when dimming is off.
                Activity activity = (Activity) mContext;
                if (activity != null && mBackgroundDarkEnable) {
                    // 透明度设置，超出 0.0f-1.0f 时使用 0.7f
                    float alpha = !(this.mDarkAlpha >= 0.0f && this.mDarkAlpha <= 1.0f) ? 0.7f : this.mDarkAlpha;
                    // The alpha lowers the opacity of the whole Activity window, not only a
                    // backdrop, until onDismiss resets it to 1.
                    mWindow = activity.getWindow();
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = alpha;
                    mWindow.setAttributes(params);
                }
            }

            // 解决点空白处消失
            mPupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Coordinates are relative to the popup's view, so a touch left of or above it
                    // gives negative values; the display size serves as the far bound.
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    final int screenWidth = v.getContext().getResources().getDisplayMetrics().widthPixels;
                    final int screenHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;
                    if (event.getAction() == MotionEvent.ACTION_DOWN && ((x < 0) || (x >= screenWidth) || (y < 0) || (y >= screenHeight))) {
                        // Consuming the event stops PopupWindow from treating it as an outside
                        // touch and dismissing, unless cancelOutside(true) was set.
                        return !mOutsideTouchable;
                    } else if ((event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                        Log.e("Test", "out side ...");
                        return !mOutsideTouchable;
                    }
                    // Touches inside the bounds, and any other action, pass through to the popup
                    // as usual.
                    return false;
                }
            });

            mPupWindow.setOnDismissListener(this);
            // Pushes the touch and focus flags to the window if it is already showing.
            mPupWindow.update();
            return mPupWindow;
        }

        public Builder cancelOutside(boolean cancelable) {
            if (cancelable) {
                // build() later calls setFocusable with mFocusable, which defaults to true, so the
                // focus set here is replaced at that point.
                mPupWindow.setFocusable(cancelable);
            }
            // The touch interceptor reads this field at touch time, so a cancelOutside call after
            // build() still changes whether outside taps are consumed, but not the window's own
            // outside-touch flag.
            mOutsideTouchable = cancelable;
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


        /**
         * @param enable 是否开启背景暗灭
         * @return Builder
         */
        public Builder setBackgroundDarkEnable(boolean enable) {
            mBackgroundDarkEnable = enable;
            return this;
        }

        /**
         * @param alpha 设置背景透明度 0.0f-1.0f
         * @return Builder
         */
        public Builder setBackgroundAlpha(float alpha) {
            mDarkAlpha = alpha;
            return this;
        }


        public void dismiss() {
            mPupWindow.dismiss();
        }

        @Override
        public void onDismiss() {
            Log.e("Test", "onDismiss: ");
            // mWindow is non-null only when build() dimmed the Activity, so popups that were never
            // dimmed leave the Activity's alpha alone.
            if (mWindow != null) {
                changeWindowAlpha();
            }
        }

        /**
         * Resets the Activity window's alpha to fully opaque, undoing the dimming from build(). It
         * fetches the window again through mContext rather than using mWindow.
         */
        private void changeWindowAlpha() {
            Activity activity = (Activity) mContext;
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }
    }
}

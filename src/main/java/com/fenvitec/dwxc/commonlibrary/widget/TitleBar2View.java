/*
 * Inflates widget_title_bar2 into this RelativeLayout and binds its left, centre and two right
 * text views. The constructor reads tb_title, tb_right_text and tb_right2_text once, so any later
 * showing or hiding of the right buttons is done by callers through the getters. Each of the three
 * clicks goes to the listener stored in the field at click time, so setOnTitleBarListener can be
 * called any time after construction.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;

/**
 * 标题栏：左（返回）、中（标题）、右侧两个文字按钮（app:tb_right_text、app:tb_right2_text），
 * 没有文字的按钮隐藏
 */
public class TitleBar2View extends RelativeLayout {

    private TextView mLeftTV;
    private TextView mCenterTV;
    private TextView mRightTV;
    private TextView mRightTV2;
    private OnTitleBar2Listener listener;

    public TitleBar2View(Context context) {
        this(context, null);
    }

    public TitleBar2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar2, this, true);
        mLeftTV = findViewById(R.id.tb_left_tv);
        mCenterTV = findViewById(R.id.tb_center_tv);
        mRightTV = findViewById(R.id.tb_right_tv);
        mRightTV2 = findViewById(R.id.tb_right2_tv);
        // A background given in the layout XML has already been applied by the super constructor,
        // so the default colour fills in only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
        // A missing attribute reads as null: the title then shows empty, and the matching right
        // button is hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mCenterTV.setText(a.getString(R.styleable.TitleBar_tb_title));
        String right = a.getString(R.styleable.TitleBar_tb_right_text);
        String right2 = a.getString(R.styleable.TitleBar_tb_right2_text);
        a.recycle();
        mRightTV.setText(right);
        mRightTV.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        mRightTV2.setText(right2);
        mRightTV2.setVisibility(TextUtils.isEmpty(right2) ? GONE : VISIBLE);
        // Every callback receives the tapped text view itself, so a listener can read or change it
        // directly.
        mLeftTV.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftViewClick(mLeftTV);
            }
        });
        mRightTV.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightViewClick(mRightTV);
            }
        });
        mRightTV2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightView2Click(mRightTV2);
            }
        });
    }

    public void setOnTitleBarListener(OnTitleBar2Listener listener) {
        this.listener = listener;
    }

    public TextView getmLeftTV() {
        return mLeftTV;
    }

    public TextView getmCenterTV() {
        return mCenterTV;
    }

    public TextView getmRightTV() {
        return mRightTV;
    }

    public TextView getmRightTV2() {
        return mRightTV2;
    }

    public interface OnTitleBar2Listener {
        void onLeftViewClick(TextView titleBar);

        void onRightViewClick(TextView titleBar);

        void onRightView2Click(TextView titleBar);
    }
}

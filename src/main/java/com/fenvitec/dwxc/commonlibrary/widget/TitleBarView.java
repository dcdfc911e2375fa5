/*
 * A title bar inflated from widget_title_bar with left, centre and one right text view. The right
 * button's visibility follows its own text: the constructor hides it when tb_right_text is absent
 * or empty, and a text watcher keeps doing so after every later change. Clicks on the left and
 * right views go to the OnTitleBarListener current at click time, and nothing happens while it is
 * null.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;

/**
 * 标题栏：左（返回）、中（标题）、右（文字按钮）。布局里用 app:tb_title / app:tb_right_text 设文字，
 * 右侧没有文字时隐藏，页面之后设了文字就显示
 */
public class TitleBarView extends RelativeLayout {

    private TextView mLeftTV;
    private TextView mCenterTV;
    private TextView mRightTV;
    private OnTitleBarListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        mLeftTV = findViewById(R.id.tb_left_tv);
        mCenterTV = findViewById(R.id.tb_center_tv);
        mRightTV = findViewById(R.id.tb_right_tv);
        // A background from the layout XML is already applied by the super constructor, so the
        // default colour is set only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
        // A missing attribute reads as null, so the title shows empty and the right button starts
        // hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mCenterTV.setText(a.getString(R.styleable.TitleBar_tb_title));
        String right = a.getString(R.styleable.TitleBar_tb_right_text);
        a.recycle();
        mRightTV.setText(right);
        mRightTV.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        // Callers should set text rather than visibility: setText("Save") shows the button,
        // setText("") hides it, and any earlier setVisibility call is overridden by the next text
        // change.
        mRightTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats only null and zero length as empty, so text of a single
                // space keeps the button visible.
                mRightTV.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
        mLeftTV.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftViewClick(mLeftTV);
            }
        });
        // The tapped view is passed back, so a listener can read its current text, such as a label
        // set after inflation.
        mRightTV.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightViewClick(mRightTV);
            }
        });
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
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

    public interface OnTitleBarListener {
        void onLeftViewClick(TextView titleBar);

        void onRightViewClick(TextView titleBar);
    }
}

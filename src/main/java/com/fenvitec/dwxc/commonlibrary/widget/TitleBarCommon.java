/*
 * A white title bar inflated from widget_title_bar_common. Its left, centre and two right text
 * views forward clicks to one OnTitleBar2Listener, and its badge shows the NIM total unread count
 * each time updateMsg is called. TitleBar styleable attributes are read once in the constructor.
 * tb_title sets the centre text. tb_right2_text sets the second right button and hides it when
 * absent or empty. tb_right_text only overrides the first right button's text.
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
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 通用标题栏（白底）：左返回、标题、右侧两个按钮（右一一般是消息，带未读数角标，updateMsg 刷新）
 */
public class TitleBarCommon extends RelativeLayout {

    private TextView mLeftTV;
    private TextView mCenterTV;
    private TextView mRightTV;
    private TextView mRightTV2;
    /**
     * Unread badge, touched only by updateMsg; before the first call it keeps the visibility set
     * in the layout.
     */
    private TextView mMsgNumTV;
    private OnTitleBar2Listener listener;

    public TitleBarCommon(Context context) {
        this(context, null);
    }

    public TitleBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar_common, this, true);
        mLeftTV = findViewById(R.id.tb_left_tv);
        mCenterTV = findViewById(R.id.tb_center_tv);
        mRightTV = findViewById(R.id.tb_right_tv);
        mRightTV2 = findViewById(R.id.tb_right2_tv);
        mMsgNumTV = findViewById(R.id.tb_msg_num_tv);
        // A background from the layout XML is already applied by the super constructor, so the
        // default colour is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mCenterTV.setText(a.getString(R.styleable.TitleBar_tb_title));
        String right = a.getString(R.styleable.TitleBar_tb_right_text);
        String right2 = a.getString(R.styleable.TitleBar_tb_right2_text);
        a.recycle();
        // When the attribute is absent the layout's own text for this button is kept, and its
        // visibility is never changed here.
        if (!TextUtils.isEmpty(right)) {
            mRightTV.setText(right);
        }
        mRightTV2.setText(right2);
        mRightTV2.setVisibility(TextUtils.isEmpty(right2) ? GONE : VISIBLE);
        // The listener is read when the click happens, not captured here, so it can be set or
        // replaced after inflation, and null makes the clicks do nothing.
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

    /**
     * 刷新消息角标（云信未读总数）：没有未读时隐藏
     */
    public void updateMsg() {
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // A count of zero hides the badge and leaves its old text in place; the text is rewritten
        // only for a positive count.
        mMsgNumTV.setVisibility(count > 0 ? VISIBLE : GONE);
        if (count > 0) {
            mMsgNumTV.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(count)));
        }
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

    /**
     * TitleBarBlack accepts this type, and its nested listener extends it, so changing these
     * methods changes both bars.
     */
    public interface OnTitleBar2Listener {
        void onLeftViewClick(TextView titleBar);

        void onRightViewClick(TextView titleBar);

        void onRightView2Click(TextView titleBar);
    }
}

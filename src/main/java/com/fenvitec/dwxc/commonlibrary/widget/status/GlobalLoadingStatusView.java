/*
 * A vertical, centred white panel with a spinner and a grey message, used as the status view for
 * GlobalAdapter. setStatus maps a Gloading status code to the text, the spinner's visibility and
 * the click behaviour. Only the failed state gets a click handler, and it runs the retry task
 * passed to the constructor. Success hides the whole panel.
 */
package com.fenvitec.dwxc.commonlibrary.widget.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * GlobalAdapter 用的状态视图：加载中（转圈 + 文字）、加载失败（点击重试）、暂无数据
 */
public class GlobalLoadingStatusView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private final Runnable mRetryTask;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        this.mRetryTask = retryTask;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Clickable, so the panel consumes taps in every state and they never reach the content it
        // covers.
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);
    }

    public void setStatus(int status) {
        // Defaults used by any status that does not override them: the panel stays visible and has
        // no click action.
        boolean show = true;
        OnClickListener onClickListener = null;
        switch (status) {
            case Gloading.STATUS_LOAD_SUCCESS:
                // Success changes neither the text nor the spinner; it only hides the panel.
                show = false;
                break;
            case Gloading.STATUS_LOADING:
                mTextView.setText("加载中...");
                mProgressBar.setVisibility(VISIBLE);
                break;
            case Gloading.STATUS_LOAD_FAILED:
                mTextView.setText("加载失败，点击重试");
                mProgressBar.setVisibility(GONE);
                // A null retry task makes the tap do nothing, although the text still says to tap
                // to retry.
                onClickListener = v -> {
                    if (mRetryTask != null) {
                        mRetryTask.run();
                    }
                };
                break;
            case Gloading.STATUS_EMPTY_DATA:
                mTextView.setText("暂无数据");
                mProgressBar.setVisibility(GONE);
                break;
            // An unknown status leaves the text and spinner as they were, shows the panel and
            // clears any click action.
            default:
                break;
        }
        // Always set, even to null, so the retry action from a failed state is removed on the next
        // status.
        setOnClickListener(onClickListener);
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Overrides the text only until the next setStatus call, which writes its own text for the
     * loading, failed and empty states.
     */
    public void setMessage(String message) {
        mTextView.setText(message);
    }

    public void setMsgViewVisibility(boolean visible) {
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }
}

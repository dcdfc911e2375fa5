/*
 * assistActivity attaches a global-layout listener to the first child of the content frame. On
 * each layout pass, the listener compares the visible window height with the root view height. It
 * then sets the child's height to the visible height or back to MATCH_PARENT, and requests a new
 * layout.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 网页输入框被软键盘遮挡时，把内容区高度调整为键盘以上的可见高度
 */
public class JsInputHighUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Holds the last visible height seen. It starts at 0, so the first layout pass always runs the
     * check.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new JsInputHighUtil(activity);
    }

    private JsInputHighUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root height counts as an open keyboard. Example: root
            // 2000 and visible 1200 give a gap of 800, which is more than 500, so the height
            // becomes 1200.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

/*
 * Base popup that places itself in the center of the screen from its creation hook and lets
 * subclasses either fix its size or fall back to wrap-content. rootView, inherited from
 * BaseWindow, is the anchor passed to showAtLocation.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCentenerWindow extends BaseWindow {
    public BaseCentenerWindow(Context mContext) {
        this(mContext, null);
    }

    public BaseCentenerWindow(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public BaseCentenerWindow(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    public BaseCentenerWindow(int width, int height, Context mContext) {
        super(width, height, mContext);
    }

    @Override
    protected void onCreatePupWindow() {
        //首先模拟是一个中心的弹窗

        showAsCenter();
    }

    public void showAsCenter() {
        // A GONE root view gets NO_GRAVITY at offset 0,0; any other visibility gets Gravity.CENTER
        // with no offset.
        if (rootView.getVisibility() == View.GONE) {

            showAtLocation(rootView,
                    Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            rootView.getLocationOnScreen(location);
            showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private int mWidth;
    private int mHeight;


    /**
     * A zero leaves that dimension unchanged, and the stored size is applied only when both
     * dimensions are nonzero. Example: (300, 0) on a fresh window gives wrap-content in both
     * directions; a later call with (0, 200) keeps 300 and sets the size to 300 by 200.
     */
    public void setWithAndHeight(int width, int height) {
        if (width != 0) {
            this.mWidth = width;
        }
        if (height != 0) {
            this.mHeight = height;
        }
        if (mWidth != 0 && mHeight != 0) {
            this.setWidth(mWidth);
            this.setHeight(mHeight);
        } else {
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int left;
    private int top;
    private int right;
    private int bottom;

    protected void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

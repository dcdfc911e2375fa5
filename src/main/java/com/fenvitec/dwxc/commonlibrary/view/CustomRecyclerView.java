/*
 * RecyclerView that stops its parent from intercepting a gesture as soon as a finger goes down on
 * it, so scrolls that start inside go to this list. The three constructors only forward to
 * RecyclerView.
 */
package com.fenvitec.dwxc.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向翻页的列表放在竖向列表里：手指按下后不让父布局抢走滑动
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only needed on ACTION_DOWN, because the disallow request lasts until the framework
        // resets it when the next gesture starts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}

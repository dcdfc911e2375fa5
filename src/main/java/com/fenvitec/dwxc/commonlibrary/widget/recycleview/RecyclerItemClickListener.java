/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. onInterceptTouchEvent
 * stores the RecyclerView and feeds events to a GestureDetector. When the detector reports a
 * finished single tap, the child under the event and its adapter position go to onItemClick. A
 * long press arrives through the detector's callback, which finds the child through the stored
 * RecyclerView. It always returns false from interception, so scrolling and the children's own
 * touch handling go on as usual.
 */
package com.fenvitec.dwxc.commonlibrary.widget.recycleview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目的点击和长按
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the up event of
                // a tap, which is the signal onInterceptTouchEvent uses to fire onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // recyclerView is set only once onInterceptTouchEvent has run, so before the first
                // event a long press is ignored.
                if (recyclerView == null || RecyclerItemClickListener.this.listener == null) {
                    return;
                }
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemClickListener.this.listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored because the long-press callback only receives the MotionEvent and needs the view
        // to look up the child.
        recyclerView = rv;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, the detector sees an event only when a child lies under it
        // and a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // A child that has no adapter position gets no click callback.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and the
        // item views keep their own click handling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

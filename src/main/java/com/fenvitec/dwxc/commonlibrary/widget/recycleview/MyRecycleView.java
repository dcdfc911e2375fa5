/*
 * A RecyclerView that drops small vertical moves, and that reports hover interception through an
 * optional callback. On a down event it saves the raw screen position. Each later move is measured
 * against that saved down point and not against the previous move. So a drag has to travel at
 * least 20 px vertically from where it started before RecyclerView scrolls.
 */
package com.fenvitec.dwxc.commonlibrary.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {

    int lastX;
    int lastY;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so the offsets stay stable even when the list itself
        // moves.
        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down event updates `lastX` and `lastY`. For example, after a down at
                // y=500, a move to y=512 gives an offset of 12, which is below 20 and returns
                // false. A move to y=525 gives 25 and passes on to super.
                lastX = currentX;
                lastY = currentY;

                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = currentX - lastX;
                int offsetY = currentY - lastY;
                Log.e("touchxxx","x:" + currentX + "y:" + currentY);
                Log.e("touchxxx","deltaX:" + offsetX + "deltaY:" + offsetY);


                // Any move whose Y offset from the down point is under 20 px returns false, and
                // RecyclerView's own scroll handling never sees it.
                if (Math.abs(offsetY) < 20) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private CallBack callBack;

    /**
     * 拦截悬停事件时通知回调
     * @param event 事件状态
     */
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // The callback fires on every hover interception check, before the default handling, as
        // long as one is set.
        if (callBack!= null){
            callBack.moveEvent();
        }
        return super.onInterceptHoverEvent(event);
    }

    //设置移动事件回调
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //移动事件回调接口
    public interface CallBack {
        void moveEvent();
    }
}

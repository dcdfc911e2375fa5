/*
 * Spaces out the items of a multi-column RecyclerView. Items whose layout position is a multiple
 * of mCount get the outer space on both sides, the others get only inSpacing on their left, and
 * every item gets topSpace above it. The setters can be chained, and all values are in dp,
 * converted with the screen density each time offsets are computed.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    private int space = 8;
    private int inSpacing = 10;
    private int topSpace = 8;

    /**
     * Items per row; it must not be 0, because getItemOffsets computes position % mCount.
     */
    private int mCount = 2;

    public VideoItemDecoration(Context context) {
        mContext = context;
    }

    public VideoItemDecoration setSpacing(int space) {
        this.space = space;
        return this;
    }

    public VideoItemDecoration setInSpacing(int space) {
        this.inSpacing = space;
        return this;
    }

    public VideoItemDecoration setTopSpacing(int space) {
        this.topSpace = space;
        return this;
    }

    public VideoItemDecoration setCount(int count) {
        this.mCount = count;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view);
        // With mCount 2, positions 0, 2 and 4 get left and right space, while positions 1, 3 and 5
        // get only the inner left gap.
        if (position % mCount == 0) {
            outRect.left = dip2px(space);
            outRect.right = dip2px(space);
        } else {
            outRect.left = dip2px(inSpacing);
        }

        //顶部偏移设置
        outRect.top = dip2px(topSpace);
    }

    private int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

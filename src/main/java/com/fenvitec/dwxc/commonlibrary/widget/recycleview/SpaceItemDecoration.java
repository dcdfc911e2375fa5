/*
 * Spaces items in a linear list. Along the cross axis each item gets the same margin on both
 * sides. Along the scroll axis each item gets a margin on its leading side, and the last item gets
 * one on its trailing side too. For example, with topBottom 10 in a vertical list, there is 10
 * above every item and 10 below only the last. Each gap between items is therefore 10, not 20.
 */
package com.fenvitec.dwxc.commonlibrary.widget.recycleview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);



    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //这里你可以重新设置 item view 的 rect，即可设置间隔
        LinearLayoutManager layoutmanager = (LinearLayoutManager) parent.getLayoutManager();

        // The layout manager is cast to `LinearLayoutManager`, so any other manager type fails at
        // this point. `GridLayoutManager` is a subclass and passes the cast.
        if (layoutmanager.getOrientation() == LinearLayoutManager.VERTICAL) {

            // The adapter position is compared with the layout manager's item count, so only the
            // final adapter item gets the trailing margin.
            if (parent.getChildAdapterPosition(view) == layoutmanager.getItemCount() - 1) {//最后一项
                outRect.bottom = topBottom;//最后一个视图项 底下多加个bottom

            }
            // These offsets are set after the check and apply to every item, including the last.
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {//HORIZONTAL 横向

            if (parent.getChildAdapterPosition(view) == layoutmanager.getItemCount() - 1) {//最后一项
                // In a horizontal list only the last item gets a right margin, so item gaps come
                // from each item's left offset alone.
                outRect.right = leftRight;//最后一个视图项 右边
            }

            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;

        }



    }

}

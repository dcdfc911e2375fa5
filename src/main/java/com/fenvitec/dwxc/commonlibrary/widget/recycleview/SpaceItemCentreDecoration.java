/*
 * Adds `space` to the left of every item except the first of each row of `span` items, so gaps
 * fall only between columns.
 */
package com.fenvitec.dwxc.commonlibrary.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemCentreDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int span;

    public SpaceItemCentreDecoration(int space, int span) {
        this.space = space;
        this.span = span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        int position = parent.getChildLayoutPosition(view);
        // With span 3, positions 0, 3 and 6 get a left offset of 0, and every other position gets
        // `space`.
        if ((position % span) == 0) {
            outRect.left = 0;
        }
    }
}

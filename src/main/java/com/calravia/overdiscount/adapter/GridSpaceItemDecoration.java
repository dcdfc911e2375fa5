/*
 * Sets per-cell offsets for a grid of spanCount columns. Every column gives up the same total
 * width to column spacing, and every row after the first gets rowSpacing above it.
 */
package com.calravia.overdiscount.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：spanCount 列，行间距 rowSpacing，列间距 columnSpacing（px）
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Column is taken from the adapter position alone, which assumes every item occupies
        // exactly one span.
        int column = position % spanCount;
        // 每列分到同样宽度：左边 column*间距/列数，右边 间距-(column+1)*间距/列数
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first spanCount positions form the top row, so they get no top gap.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}

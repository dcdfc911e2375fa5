/*
 * The setters change the shared Paint, text and offsets, and return this for chaining.
 * getItemOffsets and onDraw both act only on the item at adapter position 0. The first reserves
 * space above that item, and the second draws the text into that space.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表标题装饰：在列表第一项上方留出一行，在 (x, y) 处画出标题文字（如“营业时间：”）。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int x;
    /**
     * x is added to the parent's left padding. y plus the paint's descent is the height reserved
     * above the first item.
     */
    private int y;

    public MyItemDecoration() {
        paint.setColor(Color.parseColor("#333333"));
    }

    public MyItemDecoration setTextSize(int textSize) {
        paint.setTextSize(textSize);
        return this;
    }

    public MyItemDecoration setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public MyItemDecoration setTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public MyItemDecoration setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = y + (int) paint.descent();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                // The baseline sits one descent above the item's top, so descenders end at the
                // item edge and the text rises into the reserved space. It is drawn only while
                // that first item is attached to the list.
                c.drawText(text, parent.getPaddingLeft() + x, child.getTop() - paint.descent(), paint);
            }
        }
    }
}

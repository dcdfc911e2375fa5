package com.zenlezo.experience.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Icon grid drawn over a background picture: as tall as all its rows, so the page around it
 * scrolls instead of the grid.
 */
public class MyBackGroukGridView extends GridView {

    public MyBackGroukGridView(Context context) {
        super(context);
    }

    public MyBackGroukGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBackGroukGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

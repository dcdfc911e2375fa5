/*
 * Horizontal, centred row of round dots. initIndicator removes the old dots and adds count
 * fixed-size dots with equal margins. setSelectedPage repaints every dot, giving the selected
 * colour to the matching index and the normal colour to the rest. The dots list mirrors the child
 * views, so repainting needs no child lookup.
 */
package com.fenvitec.dwxc.android.utils.myapplication;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of page dots under a paged grid: initIndicator builds one dot per page, setSelectedPage
 * marks the page shown.
 */
public class PageIndicatorView extends LinearLayout {
    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_MARGIN_DP = 3;
    private int selectedColor = Color.parseColor("#E64A19");
    private int normalColor = Color.parseColor("#D8D8D8");
    /**
     * Kept in step with the children, because initIndicator clears and fills both together.
     */
    private final List<View> dots = new ArrayList<>();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the dots for count pages and selects the first one.
     */
    public void initIndicator(int count) {
        removeAllViews();
        dots.clear();
        int size = dp(DOT_SIZE_DP);
        int margin = dp(DOT_MARGIN_DP);
        // A count of 0 or less adds no dots and leaves an empty row.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
            dots.add(dot);
        }
        setSelectedPage(0);
    }

    /**
     * A page outside the dots leaves every dot unselected.
     */
    public void setSelectedPage(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            // Each dot gets a fresh drawable, so no two dots share one mutable background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? selectedColor : normalColor);
            dots.get(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5, which truncates to
        // 17px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Builds a horizontal row of text tabs from a string array and restyles them when the text size,
 * colours or current position change. Every setter ends in updateTabs, which restyles the tab
 * views that already exist, so setters may be called before or after setTabsText. A tap on a tab
 * only reports its index to the listener; the highlight moves only when the caller calls
 * setCurrentPosition.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 地址选择的标签栏：一行文字标签，当前位置的标签用选中色，点击标签回调它的位置。
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private String[] tabs = new String[0];
    private int currentPosition;
    private int textSize;
    private int textColor;
    /**
     * Both colours start at 0, which Android reads as fully transparent, until their setters are
     * called.
     */
    private int selectedColor;
    private TabOnClickListener tabOnClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabs();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateTabs();
    }

    public void setTabOnClickListener(TabOnClickListener tabOnClickListener) {
        this.tabOnClickListener = tabOnClickListener;
    }

    public String[] getTabs() {
        // Returns the array given to setTabsText itself, not a copy.
        return tabs;
    }

    public void setTabsText(String[] tabs) {
        this.tabs = tabs;
        removeAllViews();
        // 10 dp converted to pixels for the current screen density, used as padding on all four
        // sides of each tab.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.length; i++) {
            // Each listener captures its own index, so the third tab always reports 2.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> {
                if (tabOnClickListener != null) {
                    tabOnClickListener.onClick(v, position);
                }
            });
            addView(tab);
        }
        updateTabs();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Text size is in pixels; while it is 0 or below, the TextView keeps its default size.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // A position outside the tab range leaves every tab in the normal colour.
            tab.setTextColor(i == currentPosition ? selectedColor : textColor);
        }
    }
}

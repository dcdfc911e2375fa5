// Stand-in for haibin CalendarView's MonthView (com.haibin:calendarview is not served here): the base of an
// app's own month view. CalendarView makes one from the class given to setMonthView (its constructor takes a
// Context) and has it draw each day of the shown month in the day's cell: onDrawSelected first for the
// selected day (true means it drew a mark, and the text is then drawn as selected), then onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class MonthView extends View {
    /** Width and height of one day's cell, set before each day is drawn. */
    protected int mItemWidth;
    protected int mItemHeight;

    public MonthView(Context context) {
        super(context);
    }

    /** Draws the mark of the selected day in the cell whose top left corner is x, y. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day's number; enabled is false for a day out of range or intercepted. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean enabled, boolean isSelected);

    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int width, int height, boolean enabled, boolean isSelected) {
        mItemWidth = width;
        mItemHeight = height;
        boolean marked = isSelected && onDrawSelected(canvas, calendar, x, y, false);
        onDrawText(canvas, calendar, x, y, enabled, marked);
    }
}

/*
 * Draws one month-calendar cell at a time for the haibin CalendarView. onDrawSelected fills a
 * rounded rectangle, inset by mPadding, behind the selected day. onDrawText then writes the day
 * number centred in the cell in white, dark or grey. The paints and the padding are set up once in
 * the constructor and reused for every cell.
 */
package com.fenvitec.dwxc.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.fenvitec.dwxc.commonlibrary.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month view of the kitchen's service-time calendar: the picked day is a red rounded square with
 * white text, the days that can be picked are dark and the others grey.
 */
public class KitchenMyMonthView2 extends MonthView {
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same 4dp value in pixels serves as the inset on every side and as the corner radius.
     */
    private final int mPadding;

    public KitchenMyMonthView2(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.color_9C1635));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // On a 3x density screen this gives 12 px; the int cast drops any fractional part.
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // For example, a 150 by 120 cell with 12 px padding gives a 126 by 96 box starting at
        // (x+12, y+12).
        canvas.drawRoundRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mPadding, mPadding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean enabled, boolean isSelected) {
        if (isSelected) {
            // Selection takes priority over the enabled state, so a selected day is white even
            // when it is disabled.
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mTextPaint.setColor(ContextCompat.getColor(getContext(), enabled ? R.color.color_333333 : R.color.color_BBBBBB));
        }
        // x and y are the cell's top-left corner. Adding a third of the text size to the centre
        // line lowers the baseline so the digits look vertically centred.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mItemHeight / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}

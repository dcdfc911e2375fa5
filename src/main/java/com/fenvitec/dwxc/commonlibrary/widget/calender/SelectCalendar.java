/*
 * Draws the current month as a seven-column grid of square cells, with each day number centred in
 * its cell. A filled circle is drawn behind every day found in the list given to setData. The
 * month is read again on each draw.
 */
package com.fenvitec.dwxc.commonlibrary.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 本月的签到日历：七列的月历，已签到的日期画上圆点底色
 */
public class SelectCalendar extends View {
    private static final int COLUMNS = 7;
    /**
     * Filled by copying the caller's list in setData, so later changes to that list are not seen
     * until setData is called again.
     */
    private final List<Integer> signedDays = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectCalendar(Context context) {
        this(context, null);
    }

    public SelectCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        signPaint.setColor(Color.parseColor("#FF6634"));
    }

    /**
     * 已签到的日期（当月的第几天）
     */
    public void setData(List<Integer> days) {
        signedDays.clear();
        if (days != null) {
            signedDays.addAll(days);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is six rows of square cells, which fits any month. Integer division happens
        // first, so a width of 1000 gives 142 * 6 = 852.
        setMeasuredDimension(width, width / COLUMNS * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Sunday is 1 in Calendar, so Sunday is column 0; a month starting on a Wednesday gets
        // offset 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cell = getWidth() / (float) COLUMNS;
        for (int day = 1; day <= days; day++) {
            // This is the day's grid index: with offset 3, day 5 is index 7, which is row 1,
            // column 0.
            int index = offset + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cell;
            // Rows also use the cell width, which keeps the cells square and matches the height
            // set in onMeasure.
            float cy = (index / COLUMNS + 0.5f) * cell;
            if (signedDays.contains(day)) {
                canvas.drawCircle(cx, cy, cell * 0.4f, signPaint);
            }
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // and centres the glyphs vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}

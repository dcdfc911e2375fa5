// Stand-in for haibin CalendarView (com.haibin:calendarview is not served here): one month at a time,
// a row of weekday names over a grid of its days. Days outside setRange() are grey and a tap on one is
// reported as out of range; a day the OnCalendarInterceptListener intercepts cannot be selected (its
// click is reported to it); any other tap selects the day (a filled circle) and reports it to the
// OnCalendarSelectListener. A MonthView class given to setMonthView() draws the days instead of the plain
// grid. scrollToCalendar() shows a day's month and selects the day; scrollToNext()
// and scrollToPre() move a month within the range, tell the OnMonthChangeListener and select the
// month's first day that can be selected. Month numbers count from 1.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CalendarView extends View {

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private Class<?> monthViewClass;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** The MonthView class the app draws the days with (any other class is kept, and the plain grid drawn). */
    public void setMonthView(Class<?> cls) {
        this.monthViewClass = cls;
        invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = normalize(minYear, minMonth, minDay).key();
        maxKey = normalize(maxYear, maxMonth, maxDay).key();
        invalidate();
    }

    /** Months past 12 run into the next year; a day past the month's end is its last day. */
    private static Calendar normalize(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, Math.max(1, Math.min(day, last)));
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = normalize(year, month, day);
        showMonth(target.getYear(), target.getMonth());
        if (inRange(target) && !intercepted(target)) {
            select(target, false);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        Calendar first = normalize(shownYear, shownMonth + delta, 1);
        Calendar last = normalize(first.getYear(), first.getMonth(), 31);
        if (last.key() < minKey || first.key() > maxKey) {
            return;
        }
        showMonth(first.getYear(), first.getMonth());
        for (int d = 1; d <= last.getDay(); d++) {
            Calendar day = new Calendar(first.getYear(), first.getMonth(), d);
            if (inRange(day) && !intercepted(day)) {
                select(day, false);
                break;
            }
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private boolean inRange(Calendar day) {
        return day.key() >= minKey && day.key() <= maxKey;
    }

    private boolean intercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return normalize(shownYear, shownMonth, 31).getDay();
    }

    private float rowHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = resolveSize((int) (rowHeight() * 7), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private MonthView monthView;

    /** The month view made from the class given to setMonthView, or null when none was given. */
    private MonthView monthView() {
        if (monthViewClass == null || !MonthView.class.isAssignableFrom(monthViewClass)) {
            return null;
        }
        if (monthView == null || monthView.getClass() != monthViewClass) {
            try {
                monthView = (MonthView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return monthView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        float row = rowHeight();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * i + cell / 2, row / 2 + paint.getTextSize() / 3, paint);
        }
        int offset = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int index = offset + d - 1;
            float cx = cell * (index % 7) + cell / 2;
            float cy = row * (1 + index / 7) + row / 2;
            Calendar day = new Calendar(shownYear, shownMonth, d);
            boolean isSelected = selected != null && selected.key() == day.key();
            if (monthView() != null) {
                monthView.drawDay(canvas, day, (int) (cx - cell / 2), (int) (cy - row / 2), (int) cell, (int) row, inRange(day) && !intercepted(day), isSelected);
                continue;
            }
            if (isSelected) {
                paint.setColor(0xFF9C1635);
                canvas.drawCircle(cx, cy, Math.min(cell, row) / 2 - 4, paint);
            }
            paint.setColor(isSelected ? 0xFFFFFFFF : !inRange(day) || intercepted(day) ? 0xFFCCCCCC : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar day = dayAt(event.getX(), event.getY());
            if (day != null && Math.abs(event.getX() - downX) < rowHeight() / 2 && Math.abs(event.getY() - downY) < rowHeight() / 2) {
                onDayClick(day);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float x, float y) {
        int rowIndex = (int) (y / rowHeight()) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (rowIndex < 0 || col < 0 || col > 6) {
            return null;
        }
        int d = rowIndex * 7 + col - firstWeekday() + 1;
        return d >= 1 && d <= daysInMonth() ? new Calendar(shownYear, shownMonth, d) : null;
    }

    /** What a tap on a day does: out of range, intercepted, or selected. */
    private void onDayClick(Calendar day) {
        if (!inRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
        } else if (intercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
        } else {
            select(day, true);
        }
    }
}

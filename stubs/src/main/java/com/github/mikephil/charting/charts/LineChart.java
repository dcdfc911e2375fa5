// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart is not served here): draws
// the data sets plainly: y grid lines and labels on the left axis, the x axis line and its labels (through
// its formatter) at the bottom, each set as a line (smoothed for HORIZONTAL_BEZIER) with its circles,
// rising in over animateY(). With more x than setVisibleXRange() allows, a drag moves along x. A tap
// selects the nearest point (the OnChartValueSelectedListener hears of it, and a highlight line shows
// it) or nothing. With no data it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws line data on a plain Android View: the grid, axes, lines and circles are scaled from the
 * data range into the padded area, a drag moves along x when the range is wider than the visible
 * range, and a tap selects a point.
 */
public class LineChart extends View {

    /**
     * Neither the description nor the legend is ever drawn here, whatever their enabled flags,
     * unlike MPAndroidChart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * These settings are kept but never drawn, and every set is scaled against axisLeft, while
     * MPAndroidChart draws a right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    /**
     * These two flags, like pinchZoom and doubleTapToZoom below, are stored but never read, so
     * this chart has no pinch or double-tap zoom, which MPAndroidChart offers.
     */
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private Float visibleXMax;
    private OnChartValueSelectedListener selectedListener;
    private float phaseY = 1f;
    private float scrollX;
    private Highlight highlight;
    private float downX;
    private float lastX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    /** At most maxXRange x units show at once. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // minXRange is ignored here, unlike MPAndroidChart, where it also keeps zooming from
        // showing less than that range; with no zoom here it would have no effect.
        this.visibleXMax = maxXRange;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.scrollX = 0;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    // ---- ranges ----

    private float dataMin(boolean x) {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                min = Math.min(min, x ? e.getX() : e.getY());
            }
        }
        return min;
    }

    private float dataMax(boolean x) {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                max = Math.max(max, x ? e.getX() : e.getY());
            }
        }
        return max;
    }

    private float xMin() {
        return xAxis.axisMinimum != null ? xAxis.axisMinimum : dataMin(true);
    }

    private float xMax() {
        float max = xAxis.axisMaximum != null ? xAxis.axisMaximum : dataMax(true);
        return Math.max(max, xMin());
    }

    private float xSpan() {
        float range = xMax() - xMin();
        float span = visibleXMax != null && visibleXMax > 0 ? Math.min(visibleXMax, range) : range;
        return span <= 0 ? 1 : span;
    }

    private float yMin() {
        // Without an axis minimum this always takes 0 into the range, so data from 50 to 80 starts
        // the axis at 0, whereas MPAndroidChart starts a little below the lowest value.
        return axisLeft.axisMinimum != null ? axisLeft.axisMinimum : Math.min(0, dataMin(false));
    }

    private float yMax() {
        float min = yMin();
        float max = axisLeft.axisMaximum != null ? axisLeft.axisMaximum : dataMax(false);
        if (max <= min) {
            max = min + 1;
        }
        return axisLeft.axisMaximum != null ? max : max + (max - min) * axisLeft.spaceTop / 100f;
    }

    // ---- geometry ----

    private float left() {
        paint.setTextSize(sp(axisLeft.textSize));
        return getPaddingLeft() + (axisLeft.enabled ? paint.measureText(axisLeft.format(yMax())) + dp(6) : dp(4));
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    private float top() {
        return getPaddingTop() + dp(8);
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - (xAxis.enabled ? sp(xAxis.textSize) + dp(8) : dp(4));
    }

    private float px(float x) {
        return left() + (x - xMin() - scrollX) / xSpan() * (right() - left());
    }

    private float py(float y) {
        float bottom = bottom();
        return bottom - (y * phaseY - yMin()) / (yMax() - yMin()) * (bottom - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setColor(0xFF888888);
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float left = left();
        float right = right();
        float top = top();
        float bottom = bottom();

        // y grid lines and labels
        int yCount = axisLeft.labelCount;
        for (int i = 0; i < yCount; i++) {
            float value = yMin() + (yMax() - yMin()) * i / (yCount - 1);
            float y = bottom - (bottom - top) * i / (yCount - 1);
            if (axisLeft.enabled && axisLeft.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisLeft.gridColor);
                paint.setStrokeWidth(axisLeft.gridLineWidth);
                paint.setPathEffect(axisLeft.gridDash == null ? null
                        : new DashPathEffect(new float[]{axisLeft.gridDash[0], axisLeft.gridDash[1]}, axisLeft.gridDash[2]));
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.enabled) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.textColor);
                paint.setTextSize(sp(axisLeft.textSize));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.format(Math.round(value)), left - dp(4), y + sp(axisLeft.textSize) / 3, paint);
            }
        }
        if (axisLeft.enabled && axisLeft.drawAxisLine) {
            paint.setColor(axisLeft.axisLineColor);
            paint.setStrokeWidth(axisLeft.axisLineWidth);
            canvas.drawLine(left, top, left, bottom, paint);
        }

        canvas.save();
        canvas.clipRect(left - dp(6), 0, right + dp(6), getHeight());
        // x axis line and labels
        if (xAxis.enabled) {
            if (xAxis.drawAxisLine) {
                paint.setColor(xAxis.axisLineColor);
                paint.setStrokeWidth(xAxis.axisLineWidth);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.textColor);
            paint.setTextSize(sp(xAxis.textSize));
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.granularity, (xMax() - xMin()) / Math.max(1, xAxis.labelCount - 1));
            for (float value = xMin(); value <= xMax() + 0.001f && step > 0; value += step) {
                float x = px(value);
                if (xAxis.drawGridLines) {
                    paint.setColor(xAxis.gridColor);
                    canvas.drawLine(x, top, x, bottom, paint);
                    paint.setColor(xAxis.textColor);
                }
                canvas.drawText(xAxis.format(value), x, bottom + sp(xAxis.textSize) + dp(4), paint);
            }
        }

        // lines and circles
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line != null ? line.color : 0xFF000000);
            paint.setStrokeWidth(dp(line != null ? line.lineWidth : 1f));
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (line != null && line.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    float midX = (px(prev.getX()) + x) / 2;
                    path.cubicTo(midX, py(prev.getY()), midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(line != null ? line.circleColor : 0xFF000000);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4), paint);
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(line != null ? Math.min(line.circleHoleRadius, 3.5f) : 2f), paint);
                if (data.drawValues) {
                    paint.setColor(data.valueTextColor);
                    paint.setTextSize(sp(data.valueTextSize));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Point values are written with the left axis formatter here, while
                    // MPAndroidChart uses the data set's own value formatter.
                    canvas.drawText(axisLeft.format(e.getY()), px(e.getX()), py(e.getY()) - dp(6), paint);
                }
            }
            // highlight of the tapped point
            if (highlight != null && line != null && data.getDataSets().indexOf(set) == highlight.getDataSetIndex()) {
                paint.setColor(line.highLightColor);
                paint.setStrokeWidth(dp(line.highlightLineWidth));
                float hx = px(highlight.getX());
                float hy = py(highlight.getY());
                if (line.drawVerticalHighlight) {
                    canvas.drawLine(hx, top, hx, bottom, paint);
                }
                if (line.drawHorizontalHighlight) {
                    canvas.drawLine(left, hy, right, hy, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxScroll = Math.max(0, xMax() - xMin() - xSpan());
                if (maxScroll > 0) {
                    float dx = (lastX - event.getX()) / (right() - left()) * xSpan();
                    scrollX = Math.max(0, Math.min(maxScroll, scrollX + dx));
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < dp(8)) {
                    select(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the point nearest to a tap (within 24 dp along x), or nothing. */
    private void select(float tapX, float tapY) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = dp(24);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(px(e.getX()) - tapX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best != null) {
            // Tapping the point that is already highlighted selects it again here, while
            // MPAndroidChart clears the highlight and reports that nothing is selected.
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (selectedListener != null) {
                selectedListener.onValueSelected(best, highlight);
            }
        } else {
            highlight = null;
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        }
        invalidate();
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the points of
// one line with how it is drawn (colour, width, smoothed with HORIZONTAL_BEZIER, circles, highlight line).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One line's points and drawing settings; a null mode draws straight segments.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    public int color = 0xFF8CEAFF;
    public Mode mode;
    public int circleColor = 0xFF8CEAFF;
    public float circleHoleRadius = 2f;
    public float lineWidth = 1f;
    /**
     * Stored only, like fillAlpha: no area under the line is filled here, unlike MPAndroidChart.
     */
    public boolean drawFilled;
    public int fillAlpha = 85;
    public boolean drawVerticalHighlight = true;
    public boolean drawHorizontalHighlight = true;
    public float highlightLineWidth = 0.5f;
    public int highLightColor = 0xFFBBBBBB;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }
}

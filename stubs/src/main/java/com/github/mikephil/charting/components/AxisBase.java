// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the settings
// an axis shares: its line, grid, labels (count, formatter) and range.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings shared by the x and y axes.
 */
public abstract class AxisBase {
    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int textColor = 0xFF000000;
    public float textSize = 10f;
    public int gridColor = 0xFFA0A0A0;
    public float gridLineWidth = 1f;
    public float[] gridDash;
    public int axisLineColor = 0xFF808080;
    public float axisLineWidth = 1f;
    public Float axisMinimum;
    public Float axisMaximum;
    public int labelCount = 6;
    /**
     * Stored only: the LineChart here never reads it, while MPAndroidChart then draws exactly
     * labelCount labels.
     */
    public boolean forceLabels;
    public float granularity;
    public ValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(count, 25));
        this.forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The text of a label at value. */
    public String format(float value) {
        // With no formatter, whole values lose their decimals and others print in full, unlike
        // MPAndroidChart's default, which rounds them.
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}

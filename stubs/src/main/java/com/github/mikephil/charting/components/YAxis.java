// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): a y axis; the
// space at the top is a percentage of the value range added above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public float spaceTop = 10f;

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}

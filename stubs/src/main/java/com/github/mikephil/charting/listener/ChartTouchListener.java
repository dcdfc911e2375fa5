// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the kinds of
// gesture a chart tells its gesture listener of.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the x axis, drawn
// at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        this.avoidFirstLastClipping = avoid;
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the chart's
// description text, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

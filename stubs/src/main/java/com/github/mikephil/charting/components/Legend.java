// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the legend
// settings (the stand-in draws no legend; the app switches it off).
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        NONE
    }

    private LegendForm form;
    private boolean enabled = true;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

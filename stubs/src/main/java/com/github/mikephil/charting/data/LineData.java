// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the data sets of
// a line chart and how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a line chart and how the value labels above their points look.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    public boolean drawValues = true;
    public int valueTextColor = 0xFF000000;
    public float valueTextSize = 9f;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }
}
